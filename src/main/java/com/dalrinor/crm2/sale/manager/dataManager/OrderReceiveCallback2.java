/*
 * Handles an order-receive reply for OrderManager, with success judged by isSuccessWithDataNull.
 * On success the callback gets true before observers are notified with
 * onOrderReceiveChangeSuccess, and no increment is fetched. Failures send their message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderReceiveCallback2 extends HttpCallBack<HttpResponse<Object>> {
    final ResultCallBack callback;
    final OrderManager orderManager;

    OrderReceiveCallback2(OrderManager orderManager, ResultCallBack callback) {
        this.orderManager = orderManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            // The caller is told first, so observers are notified after onSuccess has returned.
            this.callback.onSuccess(true);
            this.orderManager.notifyAllObservers("onOrderReceiveChangeSuccess");
            return;
        }
        this.callback.onFail(response.getMsg());
    }
}
