/*
 * Handles the result of removing a roster member. Both outcomes dismiss the loading indicator.
 * Failure shows the error and keeps RosterMemberActivity open, while success confirms the deletion
 * and finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterMemberRemoveListener implements IMResultListener {

    final RosterMemberActivity activity;

    RosterMemberRemoveListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        this.activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        this.activity.dismissLoading();
        ToastUtils.showToast("删除成功");
        this.activity.finish();
    }

}
