/*
 * Handles the reply to an order-invoice call for OrderManager. A success reports true and then
 * broadcasts "onOrderInvoiceChangeSuccess" to observers. A transport error sends the exception
 * message to onFail, and a failed response sends the server message. The callback is used with no
 * null check, so it must be non-null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderInvoiceSuccessCallback extends HttpCallBack<HttpResponse<Object>> {
    final OrderManager manager;
    final ResultCallBack callBack;

    OrderInvoiceSuccessCallback(OrderManager manager, ResultCallBack resultCallBack) {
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
            // The callback gets true before the observer broadcast.
            this.callBack.onSuccess(true);
            this.manager.notifyAllObservers("onOrderInvoiceChangeSuccess");
            return;
        }
        this.callBack.onFail(response.getMsg());
    }
}
