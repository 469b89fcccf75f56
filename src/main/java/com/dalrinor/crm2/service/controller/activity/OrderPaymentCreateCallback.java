/*
 * Forwards the result of creating an order payment record to ServiceOrderRelationCreateActivity.
 * Failure passes the server message to onCreateFailed, and success passes a fixed payment-created
 * message to onCreateSuccess.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;

class OrderPaymentCreateCallback extends DataCallback {
    final ServiceOrderRelationCreateActivity activity;

    OrderPaymentCreateCallback(ServiceOrderRelationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.onCreateFailed(message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.onCreateSuccess("订单回款创建成功");
    }
}
