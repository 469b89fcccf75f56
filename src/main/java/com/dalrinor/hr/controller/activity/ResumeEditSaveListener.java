/*
 * Result of saving an edited resume. Success dismisses loading, shows a confirmation toast and
 * closes the edit screen. Failure dismisses loading and shows the error, leaving the screen open.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Resume;

class ResumeEditSaveListener implements HttpInterface<Resume> {
    final ResumeEditActivity activity;

    ResumeEditSaveListener(ResumeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resume result) {
        activity.dismissLoading();
        ToastUtils.showToast("简历修改成功");
        activity.finish();
    }

    @Override
    public void onFail(String errormsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errormsg);
    }
}
