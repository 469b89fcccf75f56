/*
 * Handles the reply to an order status request. When response.isSuccessWithDataNull() holds, the
 * caller receives true. For types 3, 5, 6, 7 and 8 the manager then refreshes the order through
 * getOrderIncrement and broadcasts an event chosen by type, while other types only report success.
 * Any other reply sends the server message to onFail. The callback is used without a null check,
 * so one must be given.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderStatusCallback extends HttpCallBack<HttpResponse<Object>> {
    final OrderManager manager;
    final ResultCallBack callback;
    final int type;
    final long orderId;

    OrderStatusCallback(OrderManager orderManager, ResultCallBack resultCallBack, int type, long orderId) {
        this.manager = orderManager;
        this.callback = resultCallBack;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            this.callback.onSuccess(true);
            // Types 3 and 8 share "onOrderChangeSuccess", while 5 maps to the receive event, 6 to
            // invoice and 7 to refund. For example, type 7 on order 55 refreshes order 55 and then
            // broadcasts "onOrderRefundChangeSuccess". Every case, default included, returns, so
            // onFail below runs only when the success check fails.
            switch (this.type) {
                case 3:
                case 8:
                    this.manager.getOrderIncrement(this.orderId);
                    this.manager.notifyAllObservers("onOrderChangeSuccess");
                    return;
                case 5:
                    this.manager.getOrderIncrement(this.orderId);
                    this.manager.notifyAllObservers("onOrderReceiveChangeSuccess");
                    return;
                case 6:
                    this.manager.getOrderIncrement(this.orderId);
                    this.manager.notifyAllObservers("onOrderInvoiceChangeSuccess");
                    return;
                case 7:
                    this.manager.getOrderIncrement(this.orderId);
                    this.manager.notifyAllObservers("onOrderRefundChangeSuccess");
                    return;
                default:
                    return;
            }
        }
        this.callback.onFail(response.getMsg());
    }
}
