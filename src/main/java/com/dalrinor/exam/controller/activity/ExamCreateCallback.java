/*
 * Handles the reply to an exam-creation request for ExamCreateActivity. Both outcomes dismiss the
 * loading indicator. Success then shows a toast and finishes the activity, while failure only
 * shows the error message and leaves the screen open.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ExamCreateCallback implements HttpInterface {
    final ExamCreateActivity activity;

    ExamCreateCallback(ExamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseObject) {
        this.activity.dismissLoading();
        ToastUtils.showToast("创建成功");
        this.activity.finish();
    }

    @Override
    public void onFail(String errorMsg) {
        this.activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }
}
