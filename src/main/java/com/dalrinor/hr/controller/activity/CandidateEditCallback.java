/*
 * Receives the outcome of a candidate update request on behalf of CandidateEditActivity. Both
 * outcomes dismiss the loading indicator first. Success then shows a confirmation toast and
 * finishes the activity, while failure shows the error text and keeps the activity open.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Candidate;

class CandidateEditCallback implements HttpInterface<Candidate> {

    final CandidateEditActivity activity;

    CandidateEditCallback(CandidateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Candidate candidate) {
        this.activity.dismissLoading();
        ToastUtils.showToast("候选人修改成功");
        this.activity.finish();
    }

    @Override
    public void onFail(String error) {
        this.activity.dismissLoading();
        ToastUtils.showToast(error);
    }

}
