/*
 * Closes the permission screen once the candidate permission request returns. On success it opens
 * the candidate's details, passing candidateId as candidate_id; on failure it toasts the message.
 * Either way loading is dismissed and the activity is finished.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CandidatePermissionCallback implements HttpInterface<Object> {
    final HRCandidatePermissionActivity activity;

    CandidatePermissionCallback(HRCandidatePermissionActivity activity) {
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
        // The id is read from the activity's candidateId field when the response arrives, not when
        // the request was made.
        intent.putExtra("candidate_id", activity.candidateId);
        activity.context.startActivity(intent);
        activity.nativePlugin.dismissLoading();
        activity.finish();
    }
}
