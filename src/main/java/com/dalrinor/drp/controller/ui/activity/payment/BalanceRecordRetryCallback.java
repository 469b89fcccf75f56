/*
 * Handles the outcome of a balance-recording retry for DRPBalanceActivity. Success hides loading,
 * toasts a confirmation and finishes the activity; a message is toasted and the activity stays
 * open with loading hidden.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class BalanceRecordRetryCallback extends Callback2 {
    final DRPBalanceActivity activity;

    BalanceRecordRetryCallback(DRPBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("记账成功");
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
