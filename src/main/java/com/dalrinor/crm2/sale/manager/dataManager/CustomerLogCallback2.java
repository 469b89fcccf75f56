/*
 * Passes a list of CustomerLogBean entries from an HTTP reply to a ResultCallBack. Exceptions
 * report their message, and unsuccessful replies report the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class CustomerLogCallback2 extends HttpCallBack<HttpResponse<List<CustomerLogBean>>> {
    final BizChanceDataManager manager;
    final ResultCallBack callback;

    CustomerLogCallback2(BizChanceDataManager dm, ResultCallBack c) {
        manager = dm;
        callback = c;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Every use of callback is null-guarded, so a request can be fired with no callback and
        // its result is simply dropped.
        if ( callback != null ){
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<List<CustomerLogBean>> response) {
        // Once isSuccess holds, whatever getData returns is passed on as is.
        if (response.isSuccess()) {
            if ( callback != null ){
                callback.onSuccess(response.getData());
            }
        } else {
            if ( callback != null ){
                callback.onFail(response.getMsg());
            }
        }
    }
}
