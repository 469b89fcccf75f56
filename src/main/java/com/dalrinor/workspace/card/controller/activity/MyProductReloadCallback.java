/*
 * Refreshes the product list after an add. The callback is reached through the ProductAddCallback
 * that started the request, and its activity's list is replaced and redrawn exactly as on first
 * load.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.List;

class MyProductReloadCallback implements HttpInterface<List<MyProduct>> {
    final ProductAddCallback callback;

    MyProductReloadCallback(ProductAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<MyProduct> myProducts) {
        // The activity is reached via callback.activity, so this class only works for requests
        // started from a ProductAddCallback.
        callback.activity.myProducts.clear();
        callback.activity.myProducts.addAll(myProducts);
        callback.activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }
}
