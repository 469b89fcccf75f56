/*
 * Handles the reply to a create request from ApprovalDetailActivity. Both outcomes show a toast
 * and dismiss the loading indicator. Only success finishes the activity; a failure leaves the
 * screen open.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CreateSuccessCallback implements HttpInterface<HttpResponse> {

    final ApprovalDetailActivity activity;

    CreateSuccessCallback(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        ToastUtils.showToast("创建成功");
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
        activity.dismissLoading();
    }
}
