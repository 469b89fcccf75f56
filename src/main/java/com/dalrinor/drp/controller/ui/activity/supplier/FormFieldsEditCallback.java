/*
 * Stores the loaded field definitions on the edit activity and converts them into field models for
 * the edit fragment; SaveClickListener later uses the stored list when building the request.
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

class FormFieldsEditCallback implements DMListener<List<DBFormField>>{
    final DRPSupplierEditActivity activity;

    FormFieldsEditCallback(DRPSupplierEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> list) {
        // An empty result keeps the previous fieldList and the fragment's current fields.
        if (ListUtils.isEmpty(list))
            return;
        // Stored before conversion so the activity's fieldList and the fragment's rows come from
        // the same list.
        activity.fieldList = list;
        List<FormFieldModel> data = new ArrayList<>();
        FormFieldModel model;
        for (DBFormField item : activity.fieldList) {
            model = FormUtils.dbFormFieldToFormFieldModel(item);
            data.add(model);
        }
        activity.editFragment.setFieldModels(data);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
