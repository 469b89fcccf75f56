/*
 * Database listener that turns loaded order-return field definitions into form field models for
 * the create screen, skipping order_id and prefilling order_no from the current order, then hands
 * the models and extra values to the form fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderReturnFieldsListener implements DMListener<List<DBFormField>> {

    final OrderReturnCreateActivity activity;

    OrderReturnFieldsListener(OrderReturnCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        if (ListUtils.isEmpty(data)) return;
        activity.dbFields = data;
        // Clearing first keeps a repeated load from duplicating fields.
        activity.formFields.clear();
        for (DBFormField dbField : activity.dbFields) {
            if (dbField.getField_name().equals("order_id")) continue;
            // order_no stays a visible field and is also stored in extraValues as its default.
            if (dbField.getField_name().equals("order_no")) {
                activity.extraValues.put(dbField.getField_name(), activity.orderInfo.orderNo);
            }
            activity.formFields.add(FormUtils.dbFormFieldToFormFieldModel(dbField));
        }
        activity.fragment.setFieldModels(activity.formFields);
        activity.fragment.setupDefaultValues(activity.extraValues);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
