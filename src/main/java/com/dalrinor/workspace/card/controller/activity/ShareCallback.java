/*
 * Outcome of a share request: success shows a fixed toast and failure shows the returned error
 * text. Nothing else changes.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ShareCallback implements HttpInterface<Object> {
    final ShareUserCheckedListener callback;

    ShareCallback(ShareUserCheckedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("\u5206\u4eab\u6210\u529f");
    }
}
