/*
 * Passes a List<OrderSingleBean> reply to an optional caller callback. Success hands the list to
 * onSuccess and a failed reply hands the server message to onFail. On a transport exception the
 * text comes from the inherited errorMessage(e) instead of the raw exception message. A null
 * callback turns every outcome into a no-op.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class OrderSingleCallback extends HttpCallBack<HttpResponse<List<OrderSingleBean>>>{
    final OrderManager manager;
    final ResultCallBack callback;
    OrderSingleCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(callback != null){
            callback.onFail(errorMessage(e));
        }
    }
    @Override
    public void onResponse(HttpResponse<List<OrderSingleBean>> response) {
        if(response.isSuccess()){
            if(callback != null){
                callback.onSuccess(response.getData());
            }
        }else{
            if(callback != null){
                callback.onFail(response.getMsg());
            }
        }
    }
}
