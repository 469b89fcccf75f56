/*
 * Delivers a list of OrderInvoiceBean from an HTTP response to a ResultCallBack, the list on
 * success and the server message on failure.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class OrderInvoiceListCallback extends HttpCallBack<HttpResponse<List<OrderInvoiceBean>>> {

    final OrderManager manager;
    final ResultCallBack callback;

    OrderInvoiceListCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        // Transport errors report the exception's message, possibly null, after base handling; the
        // callback must not be null.
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<OrderInvoiceBean>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
