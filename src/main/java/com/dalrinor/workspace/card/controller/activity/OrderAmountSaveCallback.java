/*
 * Ends the amount save started by OrderAmountDialogCallback. It reaches the order detail activity
 * through that parent to close the loading indicator, and shows a long toast with the message on
 * failure.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderAmountSaveCallback implements HttpInterface<Object> {
    final OrderAmountDialogCallback parent;

    OrderAmountSaveCallback(OrderAmountDialogCallback parent1) {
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
