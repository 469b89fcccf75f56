/*
 * Reports the result of the candidate registration invite as a toast. On failure it shows the
 * server message; on success it shows fixed text plus the company_name_simple string, reached
 * through the listener chain to the fragment.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class InviteCandidateCallback implements HttpInterface<Object> {

    final InviteRegisterSubmitListener outer;

    InviteCandidateCallback(InviteRegisterSubmitListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object entity) {
        ToastUtils.showToast("已邀请候选人注册" + outer.outer.fragment.getResources().getString(R.string.company_name_simple));
    }
}
