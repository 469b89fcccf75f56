/*
 * Reply handler for a status action on a transfer, reaching the activity through
 * TransferStatusClickListener. Both success and message dismiss the loading indicator and toast
 * the text.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferActionCallback extends Callback2<String> {
    final TransferStatusClickListener listener;

    TransferActionCallback(TransferStatusClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        handleSuccess(result);
    }

    /**
     * Unlike the add and delete handlers, success does not finish the activity, so the screen
     * stays open.
     */
    public void handleSuccess(String result) {
        listener.activity.dismissLoading();
        ToastUtils.showToast(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        listener.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
