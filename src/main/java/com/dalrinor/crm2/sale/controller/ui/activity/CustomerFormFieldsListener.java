/*
 * Database listener that stores loaded form field definitions on the customer info screen and,
 * when a customer is already present, applies them with that customer's form rule and passes the
 * customer to the detail fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class CustomerFormFieldsListener implements DMListener<List<DBFormField>> {
    final CustomerInfoDetailActivity activity;

    CustomerFormFieldsListener(CustomerInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // A list that ListUtils.isEmpty rejects returns early and keeps the previous formFields.
        if (ListUtils.isEmpty(data)) return;
        activity.formFields = data;
        // Without a customer yet, the fields are only stored.
        if (activity.customer != null) {
            activity.setupFormFields(activity.formFields, activity.customer.getForm_rule());
            activity.detailFragment.setCustomer(activity.customer);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
