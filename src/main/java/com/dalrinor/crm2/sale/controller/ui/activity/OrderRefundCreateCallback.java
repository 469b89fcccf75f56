/*
 * Routes the result of a create request to OrderRelationCreateActivity. The message goes to
 * onCreateFailed on failure, and a fixed refund message goes to onCreateSuccess on success.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderRefundCreateCallback extends ResultCallBack {
    final OrderRelationCreateActivity activity;

    OrderRefundCreateCallback(OrderRelationCreateActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFail(String s) {
        super.onFail(s);
        this.activity.onCreateFailed(s);
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.onCreateSuccess("订单退款创建成功");
    }
}
