/*
 * Handles the result of the add-candidate request. Both outcomes first dismiss the activity's
 * loading indicator. A failure toasts the server message, and success toasts a confirmation and
 * opens the candidate list.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CandidateAddCallback implements HttpInterface {
    final CandidateAddActivity activity;

    CandidateAddCallback(CandidateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        ToastUtils.showToast("候选人添加成功");
        Intent intent = new Intent(activity, CandidateListActivity.class);
        activity.startActivity(intent);
    }
}
