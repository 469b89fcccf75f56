/*
 * Completes a product edit request. On success it hides loading, toasts success and closes the
 * screen; on a message it passes the message to ResultCallback, hides loading and toasts it,
 * keeping the screen open.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class ProductEditCallback extends ResultCallback {
    final ProductEditActivity activity;

    ProductEditCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        activity.dismissLoading();

        ToastUtils.showToast("产品编辑成功");
        activity.finish();
    }

    @Override
    public void onMessage(String str) {
        super.onMessage(str);

        activity.dismissLoading();
        ToastUtils.showToast(str);
    }
}
