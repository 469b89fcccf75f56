/*
 * Result handler for a RosterMemberActivity request. Both paths dismiss the loading indicator. An
 * error is shown as a toast, while success marks the member deleted and swaps the leave button for
 * the resume button.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterMemberResultListener implements IMResultListener {
    final RosterMemberActivity activity;

    RosterMemberResultListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String str) {
        activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        // The in-memory member is updated so its state matches the buttons without a reload.
        activity.member.setIs_delete(1);
        activity.btnResume.setVisibility(View.VISIBLE);
        activity.btnLeave.setVisibility(View.GONE);
    }
}
