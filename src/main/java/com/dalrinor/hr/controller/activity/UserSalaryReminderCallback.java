/*
 * Reports the outcome of a salary reminder with a toast: the error text on failure, or a fixed
 * success message; the activity is not touched.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class UserSalaryReminderCallback implements IMResultListener {
    final UserSalaryDetailActivity activity;

    UserSalaryReminderCallback(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("提醒成功");
    }
}
