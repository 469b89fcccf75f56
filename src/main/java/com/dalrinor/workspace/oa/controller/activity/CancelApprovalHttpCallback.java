/*
 * Handles the server reply to a withdraw request. Success loads the local approval record for the
 * same childId and hands it to ApprovalCancelListener; failure only shows the message as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;

/**
 * 撤回审批 - 请求回调
 */
class CancelApprovalHttpCallback implements HttpInterface<HttpResponse> {
    final CancelApprovalDialogListener listener;

    CancelApprovalHttpCallback(CancelApprovalDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        // childId is reached through the dialog listener and then the operation listener, so the
        // local record read matches the approval just withdrawn.
        ApprovalManager.getInstance().getDataManager().getApproval(listener.operationListener.activity.childId, new ApprovalCancelListener(this));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
