/*
 * Follows the same flow as CandidatePermissionCallback, but on success it opens candidate details
 * with is_interview_detail set to true. Failure toasts the message, and both paths dismiss loading
 * and finish the permission activity.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CandidatePermissionInterviewCallback implements HttpInterface<Object> {
    final HRCandidatePermissionActivity activity;

    CandidatePermissionInterviewCallback(HRCandidatePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.nativePlugin.dismissLoading();
        ToastUtils.showToast(s);
        activity.finish();
    }

    @Override
    public void onSuccess(Object object) {
        Intent intent = new Intent(activity.context, CandidateDetailsActivity.class);
        intent.putExtra("candidate_id", activity.candidateId);
        // This extra is the only difference from CandidatePermissionCallback's success path.
        intent.putExtra("is_interview_detail", true);
        activity.context.startActivity(intent);
        activity.nativePlugin.dismissLoading();
        activity.finish();
    }
}
