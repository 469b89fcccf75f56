/*
 * Completes a product create request. On success it hides loading, toasts success and closes the
 * screen; on a message it hides loading, lets ResultCallback handle it, then toasts it while the
 * screen stays open.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class ProductCreateCallback extends ResultCallback {
    final ProductCreateActivity activity;

    ProductCreateCallback(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("产品新建成功");
        activity.finish();
    }

    @Override
    public void onMessage(String str) {
        activity.dismissLoading();
        super.onMessage(str);

        activity.dismissLoading();
        ToastUtils.showToast(str);
    }
}
