/*
 * Handles the reply to the approval detail flag request: success and failure both set the
 * activity's readLogDisabled flag, and failure also shows the message as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 审批详情 - 标志请求回调
 */
class ApprovalDetailFlagHttpCallback implements HttpInterface<HttpResponse<Object>> {
    final ApprovalDetailActivity activity;

    ApprovalDetailFlagHttpCallback(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<Object> result) {
        activity.readLogDisabled = true;
    }

    @Override
    public void onFail(String msg) {
        // Set before the toast, as on success, so a failed request leaves the activity flagged
        // just like a successful one.
        activity.readLogDisabled = true;
        ToastUtils.showToast(msg);
    }
}
