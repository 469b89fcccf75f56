/*
 * Receives a refund's details and stores them on the activity before initData and initTitle run,
 * then hides loading. On failure the base class's onFail runs before loading is hidden.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderRefundDetailCallback extends ResultCallBack<OrderRefundBean> {
    final OrderRefundDetailActivity activity;

    OrderRefundDetailCallback(OrderRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderRefundBean orderRefundBean) {
        activity.refundBean = orderRefundBean;
        activity.initData();
        activity.initTitle();
        activity.dismissLoading();
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
    }
}
