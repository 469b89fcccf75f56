/*
 * Reports the order-relation create request to the activity. A failure runs the base
 * ResultCallBack handling first and then onCreateFailed, while a success skips the base class and
 * passes a fixed success message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderRelationCreateCallback extends ResultCallBack {
    final OrderRelationCreateActivity activity;

    OrderRelationCreateCallback(OrderRelationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.onCreateFailed(msg);
    }

    @Override
    public void onSuccess(Object value) {
        activity.onCreateSuccess("订单回款创建成功");
    }
}
