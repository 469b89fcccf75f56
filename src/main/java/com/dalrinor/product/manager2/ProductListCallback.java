package com.dalrinor.product.manager2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Database listener for a product load. Once the load finishes, it looks up the stored product ids
 * through the manager's queryProductsByIds and passes the list to the Action1 callback. A null
 * callback skips the lookup, and errors go to DatabaseCallbackUtils.notifyError.
 */
class ProductListCallback implements DMListener<String> {
    final ProductManager manager;
    final Action1 callback;
    final List productList;

    ProductListCallback(ProductManager manager, Action1 callback, List productList) {
        this.manager = manager;
        this.callback = callback;
        this.productList = productList;
    }

    @Override
    public void onFinish(String result) {
        if (this.callback != null) {
            this.callback.call(this.manager.queryProductsByIds(this.productList));
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
