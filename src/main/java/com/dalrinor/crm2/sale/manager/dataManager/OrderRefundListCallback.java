/*
 * Passes a List<OrderRefundBean> reply straight to the caller. Success hands the list to
 * onSuccess, and a failed reply's message or an exception's message goes to onFail. Nothing is
 * cached or written locally. The callback must be non-null because it is invoked without a null
 * check.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class OrderRefundListCallback extends HttpCallBack<HttpResponse<List<OrderRefundBean>>>{
    final OrderManager manager;
    final ResultCallBack callback;
    OrderRefundListCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<List<OrderRefundBean>> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData());
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
