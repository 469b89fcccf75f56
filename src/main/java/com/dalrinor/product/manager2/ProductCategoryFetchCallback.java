package com.dalrinor.product.manager2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.callback.ResultCallback;
import com.dalrinor.product.model.bean.ProductCategory;

import app.log.LogUtil2;
import okhttp3.Call;

/**
 * HTTP callback for a product category request. On success the caller receives the response data
 * and then the manager's refreshCategories runs. Failures and transport errors reach the caller
 * through onMessage, and transport errors are also logged.
 */
class ProductCategoryFetchCallback extends HttpCallBack<HttpResponse<ProductCategory>>{

    final ProductManager manager;
    final ResultCallback<ProductCategory> callback;

    ProductCategoryFetchCallback(ProductManager manager, ResultCallback<ProductCategory> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base class's onError runs before logging and before the caller is told of the error.
        super.onError(call, e);
        LogUtil2.logError(e.getMessage());
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ProductCategory> response) {
        // Success is tested with isSuccessWithDataNull. The caller is answered first, and only
        // then are categories refreshed.
        if (response.isSuccessWithDataNull()) {
            callback.onResult(response.getData());
            this.manager.refreshCategories();
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
