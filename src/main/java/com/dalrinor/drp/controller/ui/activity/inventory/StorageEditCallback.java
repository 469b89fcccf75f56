/*
 * Reply handler for saving a storage edit. Success toasts the text and closes the edit screen,
 * while a message only toasts and keeps the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class StorageEditCallback extends Callback2<String> {
    final DRPStorageEditActivity activity;

    StorageEditCallback(DRPStorageEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        handleSuccess(result);
    }

    public void handleSuccess(String result) {
        ToastUtils.showToast(result);
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
