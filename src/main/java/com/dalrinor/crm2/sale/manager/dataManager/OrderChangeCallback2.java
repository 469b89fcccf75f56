/*
 * Handles the reply to an order change for OrderManager, with success judged by
 * isSuccessWithDataNull. On success it fetches the customer's order increment from
 * model.customer_id, notifies observers with onOrderChangeSuccess, and reports true. Otherwise, or
 * on a network error, onFail gets the message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderChangeCallback2 extends HttpCallBack<HttpResponse<Object>> {
    final ResultCallBack callback;
    final OrderDataModel model;
    final OrderManager orderManager;

    OrderChangeCallback2(OrderManager orderManager, OrderDataModel model, ResultCallBack callback) {
        this.orderManager = orderManager;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The callback is required, because every path calls it without a null check.
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            // model.customer_id is unboxed here, so it must be set whenever a success reply can
            // arrive.
            this.orderManager.getOrderIncrement(this.model.customer_id.longValue());
            this.orderManager.notifyAllObservers("onOrderChangeSuccess");
            // The success value is the constant true, not response data.
            this.callback.onSuccess(true);
            return;
        }
        this.callback.onFail(response.getMsg());
    }
}
