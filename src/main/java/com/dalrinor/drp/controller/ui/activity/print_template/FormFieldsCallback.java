/*
 * Delivers form fields loaded by form id to DRPPrintTemplateActivity. They are converted to field
 * models, stored on the activity and handed to its fragment.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

/**
 * 获取模板字段
 */

class FormFieldsCallback implements DMListener<List<DBFormField>> {
    final DRPPrintTemplateActivity activity;

    FormFieldsCallback(DRPPrintTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // A null list leaves the fragment without field models. Errors go to
        // DatabaseCallbackUtils.notifyError.
        if (dbFormFields != null) {
            activity.fieldModels = FormUtils.DB2FormModelList(dbFormFields);
            activity.fragment.setFieldModels(activity.fieldModels);
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
