/*
 * Builds a read-only form preview for approvals. The factory strips a business field from type 7
 * forms, creates the fragment with the given models and values, and sets its module from the form
 * type. The fragment also registers attendance and sales field views for their identifiers on top
 * of the base preview's.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.form.field.FormBizOrderField;
import com.dalrinor.crm2.sale.form.field.FormBusinessField;
import com.dalrinor.crm2.sale.form.field.FormContactField;
import com.dalrinor.crm2.sale.form.field.FormCustomerChooseField;
import com.dalrinor.crm2.sale.form.field.FormOrderField;
import com.dalrinor.crm2.sale.form.field.FormProductSelectField;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.workspace.oa.view.form.filed.formAttendanceDataField;
import com.dalrinor.workspace.oa.view.form.filed.formAttendanceStepField;

import java.util.HashMap;
import java.util.List;

public class ApproveFormDetailFragment extends FormPreviewFragment {

    public static ApproveFormDetailFragment createPreviewFragment(List<FormFieldModel> models, HashMap<String, Object> values, int formType) {
        // This edits the caller's list in place before it becomes the fragment's models.
        removeBusinessField(models, formType);
        ApproveFormDetailFragment previewFragment = instancePreviewFragment(models, values);
        // Type 5 sets module 1 and type 7 sets module 2; any other type leaves module at its
        // default.
        if (formType == 5) {
            previewFragment.module = 1;
        }else if(formType== 7){
            previewFragment.module=2;
        }
        return previewFragment;
    }

    public static ApproveFormDetailFragment instancePreviewFragment(List<FormFieldModel> models, HashMap<String, Object> values) {
        ApproveFormDetailFragment previewFragment = new ApproveFormDetailFragment();
        // The preview is read-only, and models and values are stored as the references passed in.
        previewFragment.mEditable = false;
        previewFragment.mModels = models;
        previewFragment.mValues =values;
        return previewFragment;
    }
    public static void removeBusinessField(List<FormFieldModel> models, int formType) {
        if (models == null) return;
        // Only type 7 forms lose a field, and only the first one named business_id. The loop stops
        // right after removing it, so the shifted indexes are never read. For example, [title,
        // business_id, amount] becomes [title, amount].
        if (formType == 7) {
            for (int i =0; i < models.size(); i++) {
                FormFieldModel model = models.get(i);
                if (model.mFieldName.equals("business_id")) {
                    models.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void addFieldClass() {
        // The base class's registrations are kept, and these identifiers are added after them.
        super.addFieldClass();
        addFieldClassForIdentifier(formAttendanceStepField.class, "makeup_attendance_step");
        addFieldClassForIdentifier(formAttendanceDataField.class, "makeup_attendance_date");   // 打卡补卡
        addFieldClassForIdentifier(formAttendanceStepField.class, "original_status_type");    //原状态
        addFieldClassForIdentifier(formAttendanceStepField.class, "makeup_attendance_type");   //类型
        addFieldClassForIdentifier(FormProductSelectField.class, "products");// 产品列表
        addFieldClassForIdentifier(FormCustomerChooseField.class, "customer");// 客户联系人选择框
        addFieldClassForIdentifier(FormContactField.class,"contact");
        addFieldClassForIdentifier(FormBizOrderField.class, "opportunity_order");

        addFieldClassForIdentifier(FormBusinessField.class,"business");
        addFieldClassForIdentifier(FormOrderField.class,"order");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        return view;
    }
}
