/*
 * Result callback for revoking an order's approval: both outcomes hide the loading indicator and
 * toast, failure after running the base onFail with the server message, success with a fixed
 * confirmation.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderRevokeCallback extends ResultCallBack {

    final OrderDetailActivity activity;
    OrderRevokeCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("订单审批撤销成功");
    }
}
