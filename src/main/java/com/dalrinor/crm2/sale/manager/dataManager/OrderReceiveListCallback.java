/*
 * Forwards a list of OrderReceiveBean items from an HTTP reply to a ResultCallBack. Transport
 * errors report the exception message, and replies that fail isSuccess report the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class OrderReceiveListCallback extends HttpCallBack<HttpResponse<List<OrderReceiveBean>>> {
    final OrderManager orderManager;
    final ResultCallBack callback ;

    OrderReceiveListCallback( OrderManager dm, ResultCallBack c ){
        orderManager = dm ;
        callback = c ;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback is used without a null check on every path, so it must be supplied.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<OrderReceiveBean>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
