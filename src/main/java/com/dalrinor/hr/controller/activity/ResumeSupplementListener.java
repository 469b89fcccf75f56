/*
 * Callback for the resume fetched after selection. Success opens the supplementary candidate
 * screen with the resume and the list activity's process status. Failure dismisses loading and
 * shows the error.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Resume;

class ResumeSupplementListener implements HttpInterface<Resume> {
    final ResumeSelectClickListener parent;
    ResumeSupplementListener(ResumeSelectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Resume result) {
        CandidateSupplementaryActivity.start(parent.activity, result, parent.activity.processStatus);
    }

    @Override
    public void onFail(String errormsg) {
        parent.activity.dismissLoading();
        ToastUtils.showToast(errormsg);
    }
}
