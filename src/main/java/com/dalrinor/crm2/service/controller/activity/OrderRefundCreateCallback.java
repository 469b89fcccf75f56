/*
 * Passes the outcome of creating an order refund to the relation-create screen. On failure, the
 * base handler runs first and then onCreateFailed receives the message. On success,
 * onCreateSuccess receives a confirmation text.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderRefundCreateCallback extends ResultCallBack {
    final ServiceOrderRelationCreateActivity activity;

    OrderRefundCreateCallback(ServiceOrderRelationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.onCreateFailed(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.onCreateSuccess("订单退款创建成功");
    }
}
