package com.dalrinor.product.manager2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.callback.ResultCallback;

import app.log.LogUtil2;
import okhttp3.Call;

/**
 * HTTP callback for saving a product category. Success gives the caller the response data and then
 * triggers the manager's refreshCategories. Failures and transport errors go to onMessage, and
 * transport errors are logged.
 */
class ProductCategorySaveCallback extends HttpCallBack<HttpResponse<Object>> {

    final ProductManager manager;
    final ResultCallback<Object> callback;

    ProductCategorySaveCallback(ProductManager manager, ResultCallback<Object> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        LogUtil2.logError(e.getMessage());
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        // Success is tested here with isSuccess, whereas the fetch and remove callbacks use
        // isSuccessWithDataNull.
        if (response.isSuccess()) {
            callback.onResult(response.getData());
            this.manager.refreshCategories();
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
