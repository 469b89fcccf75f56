package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Result of an interview evaluation. Both outcomes dismiss loading before toasting, and only
 * success closes the screen.
 */
class InterviewEvaluateCallback implements HttpInterface<Object> {
    final ProcessStatusChangeActivity activity;

    InterviewEvaluateCallback(ProcessStatusChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.dalrinor.common.interfaces.HttpInterface
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    // com.dalrinor.common.interfaces.HttpInterface
    public void onSuccess(Object entity) {
        activity.dismissLoading();
        activity.barScrollHelper.exitWithAnimation();
        ToastUtils.showToast("面试评价成功");
    }
}
