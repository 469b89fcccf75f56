/*
 * Second stage of product selection. It receives DBProduct rows from the local query and passes
 * them to the activity together with the checkable flag and selected list held by the first-stage
 * callback.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.callback.ResultCallback;

import java.util.List;

class ProductSelectSaveCallback extends ResultCallback<List<DBProduct>> {
    final ProductSelectSuccessCallback callback;

    ProductSelectSaveCallback(ProductSelectSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<DBProduct> data) {
        callback.activity.onProductsLoaded(data, callback.checkable, callback.selectedProducts);
    }

    @Override
    public void onMessage(String errorContent) {
        // Runs the base handling first, then shows a toast, then has the activity reload its data.
        super.onMessage(errorContent);
        ToastUtils.showToast(errorContent);
        callback.activity.reloadData();
    }
}
