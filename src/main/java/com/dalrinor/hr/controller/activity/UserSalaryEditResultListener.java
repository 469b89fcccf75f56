/*
 * Result handler for UserSalaryEditActivity's save request. Both paths dismiss the loading
 * indicator. An error shows its message, while success shows a confirmation toast and closes the
 * activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class UserSalaryEditResultListener implements IMResultListener {
    final UserSalaryEditActivity activity;

    UserSalaryEditResultListener(UserSalaryEditActivity activity) {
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
        ToastUtils.showToast("修改成功");
        activity.finish();
    }
}
