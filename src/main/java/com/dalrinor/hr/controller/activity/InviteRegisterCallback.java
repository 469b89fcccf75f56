/*
 * Reports the result of the registration invite sent from the hire dialog. Failure shows the
 * server message; success shows a fixed text plus the company_name_simple resource, read through
 * the owner's activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class InviteRegisterCallback implements HttpInterface<Object> {
    final CandidateHireSubmitListener owner;

    InviteRegisterCallback(CandidateHireSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("已邀请候选人注册" + owner.activity.getResources().getString(R.string.company_name_simple));
    }
}
