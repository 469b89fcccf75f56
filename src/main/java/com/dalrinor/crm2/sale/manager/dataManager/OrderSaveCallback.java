/*
 * Handles the reply to an order save for OrderManager, with success judged by
 * isSuccessWithDataNull. On success it reports true, then fetches the order increment for
 * model.customer_id and notifies observers with onOrderChangeSuccess. Failures send their message
 * to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderSaveCallback extends HttpCallBack<HttpResponse<Object>> {
    final ResultCallBack callback;
    final OrderDataModel model;
    final OrderManager orderManager;

    OrderSaveCallback(OrderManager orderManager, ResultCallBack callback, OrderDataModel model) {
        this.orderManager = orderManager;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            // The caller hears of success before the fetch and the observer notice, the reverse of
            // OrderChangeCallback2.
            this.callback.onSuccess(true);
            // customer_id is unboxed here and must be non-null for a successful save.
            this.orderManager.getOrderIncrement(this.model.customer_id.longValue());
            this.orderManager.notifyAllObservers("onOrderChangeSuccess");
            return;
        }
        this.callback.onFail(response.getMsg());
    }
}
