/*
 * Rebuilds the refund detail's form fields once the database returns them. Each DBFormField whose
 * type is neither order nor receive_time is converted to a form field model. The models are stored
 * in the activity's list, which is then handed to the detail fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class RefundFormFieldsListener implements DMListener<List<DBFormField>> {
    final OrderRefundDetailActivity activity;

    RefundFormFieldsListener(OrderRefundDetailActivity orderRefundDetailActivity) {
        this.activity = orderRefundDetailActivity;
    }

    @Override
    public void onFinish(List<DBFormField> list) {
        // An empty result returns before the clear, so the fields already shown are kept.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        this.activity.formFieldModels.clear();
        for (DBFormField dbFormField : list) {
            // getField_type() must be non-null because equals is called on it; for example a field
            // of type order is skipped, while any other type is converted.
            if (!dbFormField.getField_type().equals("order")
                    && !dbFormField.getField_type().equals("receive_time")) {
                this.activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
            }
        }
        // The fragment receives the activity's own list, filled in place above.
        this.activity.detailFragment.setFieldModels(this.activity.formFieldModels);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
