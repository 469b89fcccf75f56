/*
 * Shows one print template as a form, read-only or editable, and returns edited values to the
 * caller. Intent extras supply the form id, edit flag, default values and optional field rules.
 * initFragment stores the DRPPrintTemplateFragment that initData and initFields then fill. Field
 * rules come from the intent when present, otherwise they are loaded by form id through
 * FormFieldsCallback, and the title arrives through FormTitleCallback. In edit mode a save item
 * sends the fragment's values back with RESULT_OK.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.controller.ui.fragment.DRPPrintTemplateFragment;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DRPPrintTemplateActivity extends CommonFormTypeActivity {
    private long formId;
    private boolean editable;
    private HashMap<String, Object> defaultValues;
    private ArrayList<DBFormField> formRules;

    /**
     * Set either here from intent rules or by FormFieldsCallback when the rules are loaded by form
     * id.
     */
    List<FormFieldModel> fieldModels;

    DRPPrintTemplateFragment fragment;

    // 供回调设置标题
    static void updateTitle(DRPPrintTemplateActivity activity, String title) {
        activity.setActivityTitle(title);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new DRPPrintTemplateFragment();
    }

    @Override
    protected void initFragment() {
        FormFragment currentFragment = getFormFragment();
        fragment = (DRPPrintTemplateFragment) currentFragment;
        // The edit flag is pushed into the fragment here, so initIntent must have run before this
        // for the extra to take effect.
        fragment.mEditable = editable;
    }

    @Override
    protected void initData(){
        super.initData();
        // Without the default_value extra, nothing is passed to the fragment.
        if (defaultValues != null) {
            fragment.setDefaultValues(defaultValues);
        }
    }

    @Override
    protected void initFields() {
        // When no usable rules came with the intent, fields are fetched by formId instead. A
        // missing form_id extra makes that id -1.
        if (ListUtils.isEmpty(formRules)) {
            FormDataManager.getInstance().getFieldByFormId(formId, true, new FormFieldsCallback(this));
        } else {
            fieldModels = FormUtils.DB2FormModelList(formRules);
            fragment.setFieldModels(fieldModels);
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        editable = getIntent().getBooleanExtra("is_edit", false);
        formId = getIntent().getLongExtra("form_id", -1);
        defaultValues = (HashMap<String, Object>) getIntent().getSerializableExtra("default_value");
        formRules = (ArrayList<DBFormField>) getIntent().getSerializableExtra("default_form_rule");
    }

    @Override
    protected void initTitle() {
        FormManager.getInstance().getFormDataManager().getFormByFormId(formId, new FormTitleCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        formRules = null;
        defaultValues = null;
    }

    private void setActivityTitle(String title) {
        if (editable) {
            // An empty or null title, such as the null sent on a failed title lookup, falls back
            // to a default heading that depends on the edit flag.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                setTitle("编辑模板");
            }
            addRightItemText("保存", v -> {
                saveTemplate(v);
            });
        } else {
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                setTitle("模板详情");
            }
        }
    }

    private void saveTemplate(View v) {
        HashMap<String, Object> result = fragment.getValues();

        // A null result keeps the screen open and sets no result.
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
