/*
 * Takes the form fields for creating an execution, keeps them on the activity and hands the
 * converted field models to the activity's form fragment. The customer_id field is adjusted
 * according to the create mode.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取工作字段结果回调
 */
class ExecutionCreateListListener implements DMListener<List<DBFormField>> {
    final ExecutionCreateActivity activity;

    ExecutionCreateListListener(ExecutionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // An empty or null result returns early, leaving formFields and the fragment unchanged.
        if (ListUtils.isEmpty(dbFormFields)) return;
        activity.formFields = dbFormFields;
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField formField : activity.formFields) {
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);
            if (formField.getField_name().equals("customer_id")) {
                // In NORMAL_CREATE mode the customer_id field is left out of the form but stays in
                // formFields. In any other mode it is shown as editable and marked important.
                if (activity.createMode == ExecutionCreateActivity.CreateMode.NORMAL_CREATE) continue;
                fieldModel.mIsReadOnly = false;
                fieldModel.mIsImportant = true;
            }
            fieldModels.add(fieldModel);
        }
        activity.fragment.setFieldModels(fieldModels);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
