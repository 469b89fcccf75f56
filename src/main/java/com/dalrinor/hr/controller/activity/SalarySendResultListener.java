/*
 * Handles the result of sending salaries from SalarySendActivity, and both paths hide the loading
 * indicator. An error shows the message and keeps the screen; success shows a toast and finishes
 * it.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalarySendResultListener implements IMResultListener {
    final SalarySendActivity activity;

    SalarySendResultListener(SalarySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        ToastUtils.showToast("发送成功");
        activity.finish();
    }
}
