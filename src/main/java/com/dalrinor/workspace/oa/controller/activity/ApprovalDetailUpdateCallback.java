/*
 * Ends a detail update request. Both outcomes dismiss the loading indicator; success shows a fixed
 * confirmation toast, and failure shows the error text the request returned.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ApprovalDetailUpdateCallback implements HttpInterface<HttpResponse> {
    final ApprovalDetailActivity activity;

    ApprovalDetailUpdateCallback(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        this.activity.dismissLoading();
        ToastUtils.showToast("修改成功");
    }

    @Override
    public void onFail(String info) {
        ToastUtils.showToast(info);
        this.activity.dismissLoading();
    }
}
