/*
 * Handles the reply to voiding an order payment record: both outcomes close the loading indicator,
 * a failure shows the message, and a success shows a confirmation and closes the detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderVoidCallback extends ResultCallBack {
    final OrderReceiveDetailActivity activity;

    OrderVoidCallback(OrderReceiveDetailActivity orderReceiveDetailActivity) {
        this.activity = orderReceiveDetailActivity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        this.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        ToastUtils.showToast("订单回款作废成功");
        // The detail screen is closed because the voided record is no longer shown.
        this.activity.finish();
    }
}
