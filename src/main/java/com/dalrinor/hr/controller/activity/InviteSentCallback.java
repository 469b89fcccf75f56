/*
 * Reports the outcome of sending an invite through the IM layer with a toast only, changing no
 * screen state.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class InviteSentCallback implements IMResultListener {
    final RosterInviteClickListener host;

    InviteSentCallback(RosterInviteClickListener host) {
        this.host = host;
    }

    @Override
    public void onError(String error) {
        // The error text is shown exactly as given.
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        // 发送邀请成功
        ToastUtils.showToast("已发送邀请");
    }
}
