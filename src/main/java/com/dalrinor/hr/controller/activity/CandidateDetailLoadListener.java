/*
 * Handles the candidate fetch for the detail screen. On success it stores the candidate on the
 * activity and, when the form fields are already known, renders them with the candidate's values.
 * On failure it shows the error. Loading is dismissed in both cases.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Candidate;

class CandidateDetailLoadListener implements HttpInterface<Candidate> {
    final CandidateDetailActivity activity;
    CandidateDetailLoadListener(CandidateDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Candidate result) {
        activity.dismissLoading();

        activity.candidate = result;
        if (activity.candidate != null) {
            activity.defaultValues = activity.candidate.toFormFieldModelMap();

            // Skipped when the field list is empty or not yet loaded; defaultValues is set either
            // way.
            if(!ListUtils.isEmpty(activity.formFields))
                activity.setupFormFields(activity.formFields, activity.candidate.getForm_rule());
        }
    }

    @Override
    public void onFail(String errormsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errormsg);
    }
}
