/*
 * Passes a single OrderBean reply straight to the caller. Success hands the data to onSuccess, and
 * a failed reply or an exception hands its message to onFail. Nothing is stored. The callback must
 * be non-null because it is called without a check.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderCallback extends HttpCallBack<HttpResponse<OrderBean>>{
    final OrderManager manager;
    final ResultCallBack callback;
    OrderCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<OrderBean> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData());
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
