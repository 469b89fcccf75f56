/*
 * Handles replies whose body is not inspected. A response code of 0 counts as success, and the
 * caller then receives the whole HttpResponse. Any other code reports the server message, and an
 * exception reports its message. The callback is used without a null check.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class SimpleResponseCallback extends HttpCallBack<HttpResponse<Object>>{
    final CustomerDataManager manager;

    final ResultCallBack callback;

    SimpleResponseCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if(response.getCode() == 0){
            callback.onSuccess(response);
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
