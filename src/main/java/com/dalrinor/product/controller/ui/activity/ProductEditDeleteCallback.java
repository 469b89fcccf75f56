/*
 * Completes a delete request sent from the product edit screen. On success it hides loading,
 * toasts success and closes the screen; on a message it passes the message to ResultCallback,
 * hides loading and toasts it.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class ProductEditDeleteCallback extends ResultCallback {
    final ProductEditActivity activity;

    ProductEditDeleteCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("产品删除成功");
        activity.finish();
    }

    @Override
    public void onMessage(String str) {
        super.onMessage(str);

        activity.dismissLoading();
        ToastUtils.showToast(str);
    }
}
