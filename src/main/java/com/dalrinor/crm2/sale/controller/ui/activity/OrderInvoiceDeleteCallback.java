/*
 * Handles the result of deleting an order invoice. Failure runs the base handling, hides loading
 * and toasts the message; success hides loading, toasts and closes the invoice detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderInvoiceDeleteCallback extends ResultCallBack {
    final OrderInvoiceDetailActivity activity;

    OrderInvoiceDeleteCallback(OrderInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("订单开票删除成功");
        activity.finish();
    }
}
