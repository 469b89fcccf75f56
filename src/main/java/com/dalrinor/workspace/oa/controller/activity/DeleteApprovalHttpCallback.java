/*
 * Handles the reply to a delete request: success closes the approval detail activity, and failure
 * shows the message as a toast and leaves the screen open.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 删除审批 - 请求回调
 */
class DeleteApprovalHttpCallback implements HttpInterface<HttpResponse> {
    final DeleteApprovalDialogListener listener;

    DeleteApprovalHttpCallback(DeleteApprovalDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        // Unlike void and withdraw, no local record is changed here before the screen closes.
        listener.operationListener.activity.finish();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
