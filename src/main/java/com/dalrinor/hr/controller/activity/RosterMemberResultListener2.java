/*
 * IM result callback for RosterMemberActivity. On error it hides loading and toasts the message.
 * On success it sets the member's is_delete to 0, hides the resume button and shows the invite and
 * leave buttons.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterMemberResultListener2 implements IMResultListener {
    final RosterMemberActivity activity;
    RosterMemberResultListener2(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        activity.member.setIs_delete(0);
        activity.btnResume.setVisibility(View.GONE);
        activity.btnInvite.setVisibility(View.VISIBLE);
        activity.btnLeave.setVisibility(View.VISIBLE);
    }
}
