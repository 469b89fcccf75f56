/*
 * Receives the result of a product list load. On success it passes the products to
 * onProductsLoaded, together with the reset flag and target list given at construction. On a
 * message it shows a toast and asks the activity to reload.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.callback.ResultCallback;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.util.List;

class ProductListCallback extends ResultCallback<List<DBProduct>> {
    final ProductListNormalActivity activity;
    final boolean reset;
    final List dataList;

    ProductListCallback(ProductListNormalActivity activity, boolean reset, List dataList) {
        this.activity = activity;
        this.reset = reset;
        this.dataList = dataList;
    }

    @Override
    public void onResult(List<DBProduct> result) {
        this.activity.onProductsLoaded(result, this.reset, this.dataList);
    }

    @Override
    public void onMessage(String message) {
        // The base class handling runs before the toast and the reload.
        super.onMessage(message);
        ToastUtils.showToast(message);
        this.activity.reloadData();
    }
}
