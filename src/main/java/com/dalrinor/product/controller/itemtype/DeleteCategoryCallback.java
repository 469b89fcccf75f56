/*
 * Result callback for a category delete request: on success it hides the activity's loading
 * indicator and shows a fixed success toast, while on a message it runs the base handling, hides
 * loading and toasts the received text.
 */
package com.dalrinor.product.controller.itemtype;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteCategoryCallback extends ResultCallback {
    final ProductCategoryManagerAdapter adapter;

    DeleteCategoryCallback(ProductCategoryManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Object result) {
        adapter.activity.dismissLoading();
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        adapter.activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
