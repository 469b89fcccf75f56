/*
 * Handles the reply to saving an edited transfer. On success it shows the returned text and closes
 * the screen; on a message it hides loading and toasts but keeps the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferEditSaveCallback extends Callback2 {

    final DRPTransferEditActivity activity;

    TransferEditSaveCallback(DRPTransferEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object msg) {
        // The raw result must be a String; any other type fails on this cast.
        showMessageAndFinish((String) msg);
    }

    public void showMessageAndFinish(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
