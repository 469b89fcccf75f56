/*
 * Forwards a generic object reply for customer operations to a ResultCallBack. Success passes the
 * response data, a failed response passes the server message, and a network error passes the text
 * from HttpCallBack.errorMessage.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ObjectCallback2 extends HttpCallBack<HttpResponse<Object>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    ObjectCallback2(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The exception is converted to a message string before it reaches the caller.
        if (callback != null) callback.onFail(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if (callback != null) callback.onSuccess(response.getData());
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
