package com.dalrinor.product.manager2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.callback.ResultCallback;

import app.log.LogUtil2;
import okhttp3.Call;

/**
 * HTTP callback for a product sync request. Success, judged by isSuccessWithDataNull, gives the
 * caller the response data and then triggers the manager's refreshProducts. Failures and transport
 * errors go to onMessage.
 */
class ProductSyncCallback extends HttpCallBack<HttpResponse<Object>> {

    final ProductManager manager;
    final ResultCallback<Object> callback;

    ProductSyncCallback(ProductManager manager, ResultCallback<Object> callback) {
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
        // The caller is answered before refreshProducts is called.
        if (response.isSuccessWithDataNull()) {
            callback.onResult(response.getData());
            this.manager.refreshProducts();
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
