/*
 * Handles the result of the stop-reminding call started by RemindNotifyClickListener. Success
 * shows a confirmation and hides the detail activity's right button, and an error shows its
 * message.
 */
package com.dalrinor.remind.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class WithdrawRemindListener implements DMListener<Boolean> {
    final RemindNotifyClickListener owner;

    WithdrawRemindListener(RemindNotifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Boolean result) {
        ToastUtils.showLongToast("已经修改");
        this.owner.activity.rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showLongToast(error);
    }
}
