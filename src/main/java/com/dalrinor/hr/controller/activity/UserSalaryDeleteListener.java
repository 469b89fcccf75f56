/*
 * Result callback for the salary delete request; it reaches UserSalaryDetailActivity through the
 * confirm listener that created it. Success toasts and finishes the activity, failure toasts the
 * error, and both dismiss loading.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class UserSalaryDeleteListener implements IMResultListener {
    final UserSalaryDeleteConfirmListener owner;

    UserSalaryDeleteListener(UserSalaryDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.dismissLoading();
        ToastUtils.showToast("删除成功");
        owner.activity.finish();
    }

    @Override
    public void onError(String error) {
        owner.activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
