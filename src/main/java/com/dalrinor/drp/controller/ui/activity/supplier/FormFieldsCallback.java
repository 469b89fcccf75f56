/*
 * Receives the stored fields of the supplier form, keeps them on the create activity, and gives
 * the form fragment a model built from each field. A list that ListUtils reports as empty leaves
 * both the activity and the fragment unchanged. Errors are passed on to DatabaseCallbackUtils.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class FormFieldsCallback implements DMListener<List<DBFormField>> {
    final DRPSupplierCreateActivity activity;

    FormFieldsCallback(DRPSupplierCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        if (ListUtils.isEmpty(dbFormFields)) {
            return;
        }
        // Stored before conversion so that the save listener maps values against these same
        // fields.
        activity.formFields = dbFormFields;
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField dbFormField : activity.formFields) {
            formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
        }
        activity.formFragment.setFieldModels(formFieldModels);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
