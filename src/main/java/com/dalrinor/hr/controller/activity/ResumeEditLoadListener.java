/*
 * Loads the resume into the edit screen. On success it converts the resume to form values and
 * refills the form fragment; on failure it shows the error. Loading is dismissed in both cases.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Resume;

class ResumeEditLoadListener implements HttpInterface<Resume> {
    final ResumeEditActivity activity;

    ResumeEditLoadListener(ResumeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resume result) {
        activity.dismissLoading();

        activity.resume = result;
        if (activity.resume != null) {
            activity.formValues = activity.resume.toFormFieldModelMap();

            // Existing values are removed before the new defaults are applied.
            activity.fragment.removeAllValues();
            activity.fragment.setupDefaultValues(activity.formValues);
        }
    }

    @Override
    public void onFail(String errormsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errormsg);
    }
}
