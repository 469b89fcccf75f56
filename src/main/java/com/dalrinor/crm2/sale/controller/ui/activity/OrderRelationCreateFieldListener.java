/*
 * Turns form fields read from the database into the create form. It stores the fields on the
 * activity and rebuilds formFields. It also prefills customer_id and order_no from the related
 * order. Finally it hands both the field models and the prefilled values to the fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderRelationCreateFieldListener implements DMListener<List<DBFormField>> {
    final OrderRelationCreateActivity activity;

    OrderRelationCreateFieldListener(OrderRelationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // An empty result returns early, so the previous fields stay as they are.
        if (ListUtils.isEmpty(data)) return;
        activity.dbFields = data;
        activity.formFields.clear();

        for (DBFormField field : activity.dbFields) {
            LogUtil2.logWarning(" field -> " + field);

            // Fields of type order are skipped entirely, so they get neither a model nor a
            // prefilled value.
            if (field.getField_type().equals("order")) continue;
            if (field.getField_name().equals("customer_id")) {
                activity.extraValues.put(field.getField_name(), activity.orderInfo.customer_id);
            }
            if (field.getField_name().equals("order_no")) {
                activity.extraValues.put(field.getField_name(), activity.orderInfo.orderNo);
            }

            activity.formFields.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }

        // The field models are set first, then the default values keyed by field name.
        activity.fragment.setFieldModels(activity.formFields);
        activity.fragment.setupDefaultValues(activity.extraValues);
    }

    @Override
    public void onError(String msg) {
        // Database errors go to DatabaseCallbackUtils with this listener as the source.
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
