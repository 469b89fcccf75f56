/*
 * Reports the result of a candidate registration invite as a toast. Failure shows the server
 * message; success shows a fixed message ending with the company_name_simple string resource.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class InviteCandidateCallback implements HttpInterface<Object> {
    final CandidateDetailsActivity activity;

    InviteCandidateCallback(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("已邀请候选人注册" + activity.getResources().getString(R.string.company_name_simple));
    }
}
