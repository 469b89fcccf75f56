/*
 * Reply handler for deleting a transfer. TransferDeleteConfirmListener creates it, and it reaches
 * the detail activity through that listener. Success dismisses loading, toasts the text and
 * finishes the activity; a message only dismisses loading and toasts.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferDeleteCallback extends Callback2<String> {
    final TransferDeleteConfirmListener listener;

    TransferDeleteCallback(TransferDeleteConfirmListener listener){
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        handleSuccess(result);
    }

    public void handleSuccess(String result) {
        listener.activity.dismissLoading();
        ToastUtils.showToast(result);
        listener.activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        listener.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
