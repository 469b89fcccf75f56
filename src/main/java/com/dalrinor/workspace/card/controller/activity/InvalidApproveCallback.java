/*
 * Handles the reply to invalidating a refund approval. Both outcomes dismiss the loading indicator
 * of the CardOrderDetailActivity reached through the parent callback, and a failure also shows the
 * server message in a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class InvalidApproveCallback implements HttpInterface<Object> {
    final OrderRefundInvalidDialogCallback parent;

    public void onFail(String s) {
        parent.orderDetailActivity.dismissLoading();
        ToastUtils.showLongToast(s);
    }

    /**
     * Success only ends the loading state; the order on screen is not reloaded here.
     */
    public void onSuccess(Object obj) {
        parent.orderDetailActivity.dismissLoading();
    }

    InvalidApproveCallback(OrderRefundInvalidDialogCallback orderrefundinvaliddialogcallback) {
        super();
        parent = orderrefundinvaliddialogcallback;
    }
}
