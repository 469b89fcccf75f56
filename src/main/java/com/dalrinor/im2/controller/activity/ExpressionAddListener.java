/*
 * Handles the final step of adding uploaded expressions, reaching the collection screen through
 * the upload listener and its task. Both outcomes dismiss the loading view and show a long toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class ExpressionAddListener implements IMResultListener {
    final ExpressionUploadListener2 upload;

    ExpressionAddListener(ExpressionUploadListener2 upload) {
        this.upload = upload;
    }

    @Override
    public void onError(String error) {
        upload.task.activity.dismissLoading();
         ToastUtils.showLongToast(error);
    }

    @Override
    public void onSuccess() {
        upload.task.activity.dismissLoading();
        ToastUtils.showLongToast("表情已添加");
    }
}
