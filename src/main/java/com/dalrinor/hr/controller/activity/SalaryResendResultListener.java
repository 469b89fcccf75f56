/*
 * Result callback for a salary resend. Either outcome dismisses the loading indicator; success
 * then shows an "operation succeeded" toast, and an error shows its message.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryResendResultListener implements IMResultListener {
    final SalaryMemberListActivity activity;

    SalaryResendResultListener(SalaryMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errmsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errmsg);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        ToastUtils.showToast("操作成功");
    }
}
