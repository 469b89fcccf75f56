/*
 * Reports the outcome of an invitation request from RosterMemberActivity as a toast. Failure shows
 * the error text and success shows a success message. Nothing else on the screen changes.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterMemberInviteResultListener implements IMResultListener {

    final RosterMemberActivity activity;

    RosterMemberInviteResultListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("邀请成功");
    }

}
