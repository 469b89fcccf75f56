/*
 * Relays the outcome of an order receive request made through OrderManager. Errors, and responses
 * that fail isSuccessWithDataNull, go to onFail with a message. Success reports true and then
 * notifies observers with "onOrderReceiveChangeSuccess", so the caller hears first.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderReceiveCallbackB extends HttpCallBack<HttpResponse<Object>> {
    final OrderManager manager;
    final ResultCallBack callback;

    OrderReceiveCallbackB(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            callback.onSuccess(true);
            manager.notifyAllObservers("onOrderReceiveChangeSuccess");
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
