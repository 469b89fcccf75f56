/*
 * Handles the HTTP result of adding a collection. An error or an unsuccessful response passes a
 * message to the listener. A success hands the response to the listener and then calls
 * CollectManager.syncIncrement, which pulls server changes into the local database.
 */
package com.dalrinor.collect.convert.cache;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;

class AddCollectCallback extends HttpCallBack<HttpResponse> {
    final CollectManager manager;
    final Callback2 listener;

    AddCollectCallback(CollectManager manager, Callback2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        listener.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            listener.onResult(response);
            // 抛异步任务
            manager.syncIncrement();
        } else {
            listener.onMessage(response.getMsg());
        }
    }
}
