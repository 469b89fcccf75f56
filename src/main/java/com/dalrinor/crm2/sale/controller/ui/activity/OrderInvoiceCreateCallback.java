/*
 * Routes the result of a create request to OrderRelationCreateActivity. A failure passes the
 * returned message to onCreateFailed. A success passes a fixed invoice message to onCreateSuccess
 * and ignores the response object.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderInvoiceCreateCallback extends ResultCallBack {
    final OrderRelationCreateActivity activity;

    OrderInvoiceCreateCallback(OrderRelationCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        this.activity.onCreateFailed(s);
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.onCreateSuccess("订单开票创建成功");
    }
}
