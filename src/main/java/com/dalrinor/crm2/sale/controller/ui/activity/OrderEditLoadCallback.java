/*
 * Loads an order into the edit screen. The order is converted to a map of form values, and the
 * fragment is reset to them. A failure shows the error as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderEditLoadCallback extends ResultCallBack<DBOrder> {

    final OrderEditActivity activity;

    OrderEditLoadCallback(OrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showToast(error);

    }

    @Override
    public void onSuccess(DBOrder order) {
        // A null order leaves the form and the stored order untouched.
        if (order != null) {
            activity.order = order;
            activity.formValues = activity.order.toFormFieldModelMap();

            // Old values are removed first so that fields from an earlier load do not remain.
            activity.orderEditFragment.removeAllValues();
            activity.orderEditFragment.setupDefaultValues(activity.formValues);

        }
    }
}
