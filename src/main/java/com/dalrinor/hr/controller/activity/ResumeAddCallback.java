/*
 * Completes the add-resume request. Loading is dismissed either way. A failure toasts the message
 * and leaves the form open, and success toasts a confirmation and finishes the activity. The
 * returned Resume is not read.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Resume;

class ResumeAddCallback implements HttpInterface<Resume> {
    final ResumeAddActivity activity;

    ResumeAddCallback(ResumeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resume object) {
        activity.dismissLoading();
        ToastUtils.showToast("简历添加成功");
        activity.finish();
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
