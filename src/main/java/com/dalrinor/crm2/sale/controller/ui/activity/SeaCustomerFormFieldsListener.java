/*
 * Turns the form field definitions read from the database into form field models and gives them to
 * the info screen's form fragment, after clearing its current values. The raw list is also kept on
 * the activity as fields. Errors go to the shared database error notifier.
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

class SeaCustomerFormFieldsListener implements DMListener<List<DBFormField>> {
    final SeaCustomerInfoActivity activity;

    SeaCustomerFormFieldsListener(SeaCustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // An empty result returns early, leaving fields and the fragment as they were.
        if (ListUtils.isEmpty(dbFormFields)) {
            return;
        }
        activity.fields = dbFormFields;
        // One model per stored field, in the same order as the stored list.
        List<FormFieldModel> fieldModelList = new ArrayList<FormFieldModel>();
        for (DBFormField dbFormField : activity.fields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            fieldModelList.add(formFieldModel);
        }
        // Clears the existing values first, then sets the new models.
        activity.fragment.removeAllValues();
        activity.fragment.setFieldModels(fieldModelList);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
