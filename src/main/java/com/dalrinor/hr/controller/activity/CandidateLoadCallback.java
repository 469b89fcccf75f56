/*
 * Handles the result of loading a candidate for editing. On success it stores the candidate on the
 * activity and refills the edit form. On failure it shows the message as a toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Candidate;

class CandidateLoadCallback implements HttpInterface<Candidate> {
  final CandidateEditActivity activity;

  CandidateLoadCallback(CandidateEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Candidate candidate) {
    activity.dismissLoading();
    activity.candidate = candidate;
    // A null candidate is still stored, but the form keeps its current values because no reset or
    // refill happens.
    if (activity.candidate != null) {
      activity.formValues = activity.candidate.toFormFieldModelMap();
      activity.editFragment.removeAllValues();
      activity.editFragment.setupDefaultValues(activity.formValues);
    }
  }

  @Override
  public void onFail(String info) {
    activity.dismissLoading();
    ToastUtils.showToast(info);
  }
}
