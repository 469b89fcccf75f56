/*
 * Handles a string reply for the storage detail screen. Success dismisses loading, toasts the text
 * and closes the screen; a message dismisses loading and toasts without closing.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class StorageDetailCallback extends Callback2<String> {
    final DRPStorageDetailActivity activity;

     StorageDetailCallback(DRPStorageDetailActivity activity) {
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
