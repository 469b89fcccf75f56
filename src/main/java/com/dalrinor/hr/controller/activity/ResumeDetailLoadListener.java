/*
 * Handles the resume fetch for the detail screen. It stores the resume, converts it to form values
 * and shows the fields when the field list is present. It initialises the title on every success,
 * even for a null resume. Failures dismiss loading and show a toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Resume;

class ResumeDetailLoadListener implements HttpInterface<Resume> {
    final ResumeDetailActivity activity;
    ResumeDetailLoadListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resume result) {
        activity.dismissLoading();
        activity.resume = result;
        if(activity.resume != null){
            activity.formValues = activity.resume.toFormFieldModelMap();

            // Without loaded fields, only formValues is set.
            if(!ListUtils.isEmpty(activity.formFields))
                activity.showFields(activity.formFields, activity.resume.getForm_rule());
        }
        activity.initTitle();
    }

    @Override
    public void onFail(String errormsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errormsg);
    }
}
