/*
 * Ends a balance-recording request for DRPBalanceActivity. On success it hides the loading
 * indicator, shows a success toast and closes the screen; on a message it toasts the text, hides
 * loading and leaves the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class BalanceRecordCallback extends Callback2 {
    final DRPBalanceActivity activity;

    BalanceRecordCallback(DRPBalanceActivity activity) {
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
