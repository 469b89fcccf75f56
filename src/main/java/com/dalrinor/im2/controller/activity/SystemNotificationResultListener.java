/*
 * Ends the loading state on the system notification screen after an IM request. Both outcomes
 * dismiss the loading view; an error also shows its text as a toast first.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SystemNotificationResultListener implements IMResultListener {
    final SystemNotificationActivity activity;

    SystemNotificationResultListener(SystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
    }
}
