/*
 * Reply handler for creating a transfer. Success dismisses loading, toasts the text and closes the
 * add screen; a message dismisses loading and toasts but keeps the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferAddCallback extends Callback2<String> {
    final DRPTransferAddActivity activity;

    TransferAddCallback(DRPTransferAddActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        handleSuccess(result);
    }

    public void handleSuccess(String result) {
        activity.dismissLoading();
        ToastUtils.showToast(result);
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
