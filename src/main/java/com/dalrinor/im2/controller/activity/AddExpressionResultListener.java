/*
 * Reports the outcome of adding an expression through a toast: the error text passed in on
 * failure, a fixed confirmation message on success. It keeps the upload listener that created it.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class AddExpressionResultListener implements IMResultListener {
    final ExpressionUploadListener uploadListener;

    AddExpressionResultListener(ExpressionUploadListener expressionUploadListener) {
        this.uploadListener = expressionUploadListener;
    }

    @Override
    public void onError(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("已添加");
    }
}
