/*
 * Passes the result of a customer filter-list request straight to the caller. A successful reply's
 * CustomerFilterListBean goes to onSuccess, and a failed reply's message or an exception's message
 * goes to onFail. Nothing is cached or stored. The callback is invoked without a null check, so it
 * must be non-null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerFilterListCallback extends HttpCallBack<HttpResponse<CustomerFilterListBean>>{
    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerFilterListCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<CustomerFilterListBean> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData());
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
