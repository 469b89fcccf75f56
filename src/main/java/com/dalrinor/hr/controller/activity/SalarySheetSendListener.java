/*
 * Handles the result of sending a salary sheet from SalarySheetActivity. Loading is hidden either
 * way, then an error message or a success toast is shown. Unlike SalarySendResultListener, this
 * one leaves the activity open.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalarySheetSendListener implements IMResultListener {

    final SalarySheetActivity activity;

    SalarySheetSendListener(SalarySheetActivity activity) {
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
    }
}
