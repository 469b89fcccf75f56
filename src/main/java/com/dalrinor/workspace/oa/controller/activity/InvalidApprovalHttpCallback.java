/*
 * Handles the server reply to a void request. Success loads the local approval record for the
 * activity's childId and passes it to ApprovalInvalidatedCallback, which updates the record and
 * closes the screen; failure shows the message as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;

/**
 * 无效审批 - 请求回调
 */
class InvalidApprovalHttpCallback implements HttpInterface<HttpResponse> {
    final InvalidReasonDialogCallback listener;

    InvalidApprovalHttpCallback(InvalidReasonDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        ApprovalManager.getInstance().getDataManager().getApproval(listener.operationListener.activity.childId, new ApprovalInvalidatedCallback(this));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
