/*
 * Shows the result of adding copy recipients from AddCopyCheckedListener as a toast: a fixed
 * success text, or the server's error message.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CopyAddCallback implements HttpInterface<HttpResponse> {

    final AddCopyCheckedListener parent;

    CopyAddCallback(AddCopyCheckedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        ToastUtils.showToast("操作成功");
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
