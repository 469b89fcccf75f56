/*
 * Loads the form definition for an order receipt into OrderReceiveDetailActivity. It drops the
 * "order" and "receive_time" rows, converts the rest in order into the activity's formFieldModels,
 * and passes that list to the detail fragment. Errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderReceiveFieldsCallback implements DMListener<List<DBFormField>> {
    final OrderReceiveDetailActivity activity;

    OrderReceiveFieldsCallback(OrderReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // An empty result keeps whatever models the activity already holds.
        if (ListUtils.isEmpty(data)) {
            return;
        }
        // Cleared before refilling so a repeated load does not append duplicate models.
        activity.formFieldModels.clear();
        for (DBFormField field : data) {
            // Both excluded names are skipped; for example, rows order, amount, receive_time leave
            // only amount.
            if (!field.getField_name().equals("order") && !field.getField_name().equals("receive_time")) {
                activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(field));
            }
        }

        activity.detailFragment.setFieldModels(activity.formFieldModels);
    }

    @Override
    public void onError(String err) {
        // Forwards the error with this listener to DatabaseCallbackUtils.notifyError rather than
        // handling it here.
        DatabaseCallbackUtils.notifyError(this, err);
    }
}
