/*
 * Result callback for SystemCardNotificationActivity that hides the loading indicator on both
 * outcomes; the Boolean result is not inspected, and an error message is first shown as a toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class SystemCardNotificationCallback implements DMListener<Boolean> {
    final SystemCardNotificationActivity activity;

    SystemCardNotificationCallback(SystemCardNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean value) {
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String err) {
        ToastUtils.showToast(err);
        this.activity.dismissLoading();
    }
}
