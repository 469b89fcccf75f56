package com.dalrinor.product.manager2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

import rx.a.b_2;

class ProductListCallback implements DMListener<String> {
    final ProductDataManager manager;
    final b_2 callback;
    final List productList;

    ProductListCallback(ProductDataManager manager, b_2 callback, List productList) {
        this.manager = manager;
        this.callback = callback;
        this.productList = productList;
    }

    @Override
    public void onFinish(String result) {
        // The result string is ignored. Products are queried again by the stored list; with no
        // callback the query is skipped.
        if (this.callback != null) {
            this.callback.call(this.manager.queryProductsByIds(this.productList));
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
