/*
 * Ends the status edit started by OrderCloseDialogCallback. It reaches the order detail activity
 * through that parent to close the loading indicator, and shows a long toast with the message on
 * failure.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderStatusSaveCallback implements HttpInterface<Object> {
    final OrderCloseDialogCallback parent;

    OrderStatusSaveCallback(OrderCloseDialogCallback parent1) {
        parent = parent1;
    }

    @Override
    public void onFail(String message) {
        parent.activity.dismissLoading();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.dismissLoading();
    }
}
