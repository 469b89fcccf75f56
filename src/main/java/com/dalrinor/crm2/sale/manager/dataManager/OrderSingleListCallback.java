/*
 * Passes a CommonListBean<OrderSingleBean> reply straight to the caller. Success hands the data to
 * onSuccess, and a failed reply's message or an exception's message goes to onFail. Nothing is
 * cached or written locally. The callback must be non-null because it is called without a check.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderSingleListCallback extends HttpCallBack<HttpResponse<CommonListBean<OrderSingleBean>>>{
    final OrderManager manager;
    final ResultCallBack callback;
    OrderSingleListCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<CommonListBean<OrderSingleBean>> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData());
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
