/*
 * Configures a form fragment for creating an exam. It registers four exam-specific field classes
 * alongside the inherited ones and takes its field definitions from a list the caller supplies. It
 * returns the entered values only after validation passes. The list starts empty, so the form
 * shows no items until setFieldModels is called; after that, both the item count and each
 * position's model come from that list.
 */
package com.dalrinor.exam.controller.fragment;

import com.dalrinor.exam.form.FormExamBankField;
import com.dalrinor.exam.form.FormExamChooseWayField;
import com.dalrinor.exam.form.FormExamTimeDelayField;
import com.dalrinor.exam.form.FormExamUserRangeField;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamCreateFragment extends FormTypeFragment {
    List<FormFieldModel> fieldModels = new ArrayList<>();

    @Override
    protected void addFieldClass() {
        // Inherited registrations come first, then the four exam identifiers, each mapping an
        // identifier used in the models to the class that renders and validates it.
        super.addFieldClass();
        addFieldClassForIdentifier(FormExamBankField.class, "bank");
        addFieldClassForIdentifier(FormExamChooseWayField.class, "choose_way");
        addFieldClassForIdentifier(FormExamUserRangeField.class, "user_range");
        addFieldClassForIdentifier(FormExamTimeDelayField.class, "time_delay");
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }


    /**
     * 在此获取返回值
     */
    public HashMap<String, Object> getValuesMap() {
        // The result is used as an error flag: true means some field failed, and null is returned
        // instead of a partial map.
        boolean isError = verifyCurrentValue();
        if (isError) {
            return null;
        }
        // Keys are field identifiers and values are whatever each field saved, e.g. a Long bank id
        // for the bank field.
        HashMap<String, Object> data = (HashMap<String, Object>) fetchCurrentValues();
        return data;
    }

    /**
     * 表单原始定义
     */
    public void setFieldModels(List<FormFieldModel> fieldModels) {
        this.fieldModels = fieldModels;
        // The cache is cleared before the view reload, in that order, so the reload starts from
        // the new list.
        clearCache();
        reloadFormView();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        // Positions index straight into fieldModels, so a position must lie in 0 to
        // numberItemCount() - 1.
        return fieldModels.get(position);
    }

    @Override
    public int numberItemCount() {
        return fieldModels.size();
    }


    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }
}
