/*
 * Handles the result of voiding an order refund's invoice: both outcomes hide the loading state, a
 * failure shows the error, and success shows a confirmation toast and closes the refund detail
 * screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderRefundVoidCallback extends ResultCallBack {
    final OrderRefundDetailActivity activity;

    OrderRefundVoidCallback(OrderRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("订单开票作废成功");
        // The screen is closed only on success, so after a failure the user stays on the detail
        // screen.
        activity.finish();
    }
}
