/*
 * Handles the reply to a delete request from the detail screen. Success hides the loading
 * indicator and closes the screen without a toast; failure hides the indicator and toasts the
 * error message.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class DRPReceiveDeleteCallback extends Callback2<Object> {

    final DRPReceiveDetailActivity activity;

    DRPReceiveDeleteCallback(DRPReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onMessage(String errorMsg) {
        super.onMessage(errorMsg);
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }
}
