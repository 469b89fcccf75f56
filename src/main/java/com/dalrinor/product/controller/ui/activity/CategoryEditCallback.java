/*
 * Finishes an edit-category request. On success it hides loading, closes the screen and shows a
 * success toast; on a message it hides loading and toasts the message.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class CategoryEditCallback extends ResultCallback {
    final ProductCategoryCreateActivity activity;

    CategoryEditCallback(ProductCategoryCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.dismissLoading();
        activity.finish();
        ToastUtils.showToast("修改成功");
    }

    @Override
    public void onMessage(String str) {
        super.onMessage(str);
        activity.dismissLoading();
        // The screen is not finished here, so it stays open with its input for another attempt.
        ToastUtils.showToast(str);
    }
}
