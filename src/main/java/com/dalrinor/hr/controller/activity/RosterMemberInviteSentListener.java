/*
 * Reports the result of sending an invitation from RosterMemberActivity as a toast. Failure shows
 * the error text and success shows an invitation-sent message. The screen is left as it is.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterMemberInviteSentListener implements IMResultListener {

    final RosterMemberActivity activity;

    RosterMemberInviteSentListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("已发送邀请");
    }

}
