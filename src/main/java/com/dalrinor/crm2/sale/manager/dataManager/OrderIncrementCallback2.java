/*
 * Handles an order reply for OrderManager, with success judged by isSuccessWithDataNull. On
 * success it refetches the increment for the orderId given at construction, notifies observers
 * with onOrderChangeSuccess, and reports true. Failure messages go to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderIncrementCallback2 extends HttpCallBack<HttpResponse<Object>> {
    final ResultCallBack callback;
    final OrderManager orderManager;
    final long orderId;

    OrderIncrementCallback2(OrderManager orderManager, long orderId, ResultCallBack callback) {
        this.orderManager = orderManager;
        this.orderId = orderId;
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
            // Passes orderId to getOrderIncrement, where OrderChangeCallback2 and
            // OrderSaveCallback pass the model's customer_id to the same method.
            this.orderManager.getOrderIncrement(this.orderId);
            this.orderManager.notifyAllObservers("onOrderChangeSuccess");
            this.callback.onSuccess(true);
            return;
        }
        this.callback.onFail(response.getMsg());
    }
}
