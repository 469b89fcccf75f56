/*
 * Shows a toast with the outcome of an add-sender HTTP request: a fixed success message on
 * success, or the failure text passed to onFail.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class AddSenderCallback implements HttpInterface<HttpResponse<Object>> {

    final SendUserCheckedListener owner;

    AddSenderCallback(SendUserCheckedListener owner) {
        this.owner = owner;

    }

    @Override
    public void onSuccess(HttpResponse<Object> response) {
        // The response body is not read, so every success shows the same fixed text.
        ToastUtils.showToast("添加发送人成功！");
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
