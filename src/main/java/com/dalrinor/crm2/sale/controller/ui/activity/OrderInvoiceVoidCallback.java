/*
 * Handles the reply to the 作废 request: a failure hides loading and shows the message, and success
 * hides loading, shows 订单开票作废成功 and finishes the detail activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderInvoiceVoidCallback extends ResultCallBack {
    final OrderInvoiceDetailActivity activity;

    OrderInvoiceVoidCallback(OrderInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("订单开票作废成功");
        activity.finish();
    }
}
