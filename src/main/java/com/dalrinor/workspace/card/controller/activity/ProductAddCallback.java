/*
 * Result handler for adding a product. Failure toasts the message. Success shows a fixed toast and
 * requests the product list again through MyProductReloadCallback.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class ProductAddCallback implements HttpInterface<Object> {
    final CardMyProductMainActivity activity;

    ProductAddCallback(CardMyProductMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("\u4ea7\u54c1\u6dfb\u52a0\u6210\u529f");
        // Passing this lets the reload callback reach the activity through this object's activity
        // field.
        CardDataManager.getInstance().getMyProduct(new MyProductReloadCallback(this));
    }
}
