/*
 * Handles the delete-resume response for ResumeDeleteConfirmListener. Failure shows a fixed toast.
 * Success toasts a confirmation and finishes the resume detail activity through the parent.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ResumeDeleteCallback implements HttpInterface {
    final ResumeDeleteConfirmListener parent;

    ResumeDeleteCallback(ResumeDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast("error");
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showToast("简历删除成功");
        parent.activity.finish();
    }
}
