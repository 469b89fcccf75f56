/*
 * Handles the result of deleting a salary entry from SalarySendActivity, hiding the loading
 * indicator either way. An error shows the message and keeps the screen; success shows a toast and
 * finishes it.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryDeleteListener implements IMResultListener {
    final SalarySendActivity activity;

    SalaryDeleteListener(SalarySendActivity activity) {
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
        ToastUtils.showToast("删除成功");
        activity.finish();
    }
}
