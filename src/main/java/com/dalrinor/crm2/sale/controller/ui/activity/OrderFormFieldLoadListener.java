/*
 * Builds the field models that the order edit fragment shows from the loaded form field
 * definitions. The customer and business fields become read-only, and the amount and approval
 * fields are left out. An empty or null list returns early, so the previous models stay in place.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderFormFieldLoadListener implements DMListener<List<DBFormField>> {

    final OrderEditActivity activity;

    OrderFormFieldLoadListener(OrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        if (ListUtils.isEmpty(dbFormFields)) {
            return;
        }

        activity.formFields = dbFormFields;

        // Clearing keeps a repeated load from duplicating fields.
        activity.formFieldModels.clear();
        for (DBFormField dbFormField : activity.formFields) {

            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);

            // The customer field is shown but cannot be edited.
            if (dbFormField.getField_name().equals("customer_id")) {
                fieldModel.mIsReadOnly = true;
            }
            if (dbFormField.getField_name().equals("business_id")) {
                // module type 2 leaves the business field out entirely
                if (activity.getModuleType() == 2) {
                    continue;
                }
                fieldModel.mIsReadOnly = true;
            }

            // These fields never appear in the edit form, whatever the module type.
            if (dbFormField.getField_name().equals("amount") || dbFormField.getField_name().equals("approve_id") || dbFormField.getField_name().equals("approve_status") || dbFormField.getField_name().equals("approve_status")) {
                continue;
            }

            activity.formFieldModels.add(fieldModel);
        }

        // The fragment gets the list only after every field has been processed.
        activity.orderEditFragment.setFieldModels(activity.formFieldModels);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
