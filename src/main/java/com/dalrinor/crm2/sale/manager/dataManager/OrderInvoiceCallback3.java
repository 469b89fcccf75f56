/*
 * Handles the reply to an order-invoice request for OrderManager. Success reports true to the
 * callback and then notifies observers with "onOrderInvoiceChangeSuccess". Transport errors pass
 * the exception message to onFail, and an unsuccessful response passes the server message. The
 * callback is called without a null check, so callers must supply one.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderInvoiceCallback3 extends HttpCallBack<HttpResponse<Object>> {
    final OrderManager manager;
    final ResultCallBack callBack;

    OrderInvoiceCallback3(OrderManager manager, ResultCallBack resultCallBack) {
        this.manager = manager;
        this.callBack = resultCallBack;
    }

    @Override
    public void onError(Call request, Exception e) {
        super.onError(request, e);
        this.callBack.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            // The caller sees true before observers are notified.
            this.callBack.onSuccess(true);
            this.manager.notifyAllObservers("onOrderInvoiceChangeSuccess");
            return;
        }
        this.callBack.onFail(response.getMsg());
    }
}
