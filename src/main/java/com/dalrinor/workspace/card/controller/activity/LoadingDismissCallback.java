/*
 * Answers an order request started from OrderRefundDialogCallback by closing the order detail
 * screen's loading indicator. On failure it also shows the server message as a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class LoadingDismissCallback implements HttpInterface<Object> {
    final OrderRefundDialogCallback parent;

    LoadingDismissCallback(OrderRefundDialogCallback parent1) {
        parent = parent1;
    }

    @Override
    public void onFail(String message) {
        parent.orderDetailActivity.dismissLoading();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        parent.orderDetailActivity.dismissLoading();
    }
}
