/*
 * Handles the reply to adding a storage. Either outcome dismisses the loading indicator shown by
 * StorageAddSubmitListener and toasts the text, but only success closes the add screen.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class StorageAddCallback extends Callback2<String> {
    final StorageAddSubmitListener listener;

    StorageAddCallback(StorageAddSubmitListener listener){
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        handleSuccess(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // The activity is reached through the listener that created this callback.
        listener.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    public void handleSuccess(String result) {
        listener.activity.dismissLoading();
        ToastUtils.showToast(result);
        listener.activity.finish();
    }
}
