/*
 * Delivers one OrderReturnBean from an HTTP reply to a ResultCallBack, or a failure message.
 * Nothing is cached or broadcast, and orderManager is only held.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderReturnCallback extends HttpCallBack<HttpResponse<OrderReturnBean>> {
    final OrderManager orderManager;
    final ResultCallBack callback ;

    OrderReturnCallback( OrderManager dm, ResultCallBack c ){
        orderManager = dm ;
        callback = c ;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<OrderReturnBean> response) {
        // On success the bean is passed on as returned, without a null check.
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
