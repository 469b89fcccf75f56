/*
 * Converts loaded field definitions, one model per definition and in list order, into form field
 * models for the read-only detail fragment.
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

class FormDetailFieldsCallback implements DMListener<List<DBFormField>>{
    final DRPSupplierFormDetailActivity activity;

    FormDetailFieldsCallback(DRPSupplierFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> list) {
        // An empty result returns early and leaves the fragment's current fields untouched.
        if (ListUtils.isEmpty(list))
            return;

        List<FormFieldModel> data = new ArrayList<>();
        FormFieldModel model;
        for (DBFormField item : list) {
            model = FormUtils.dbFormFieldToFormFieldModel(item);
            data.add(model);
        }
        // The whole converted list goes to the fragment in one call, after every item is
        // converted.
        activity.formFragment.setFieldModels(data);
    }

    @Override
    public void onError(String error) {
        // Errors are passed to the shared database-callback error handling instead of being shown
        // here.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
