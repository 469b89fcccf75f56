/*
 * Reports a request whose payload is untyped: code 0 means success and passes the whole
 * HttpResponse, not its data, to the callback; any other code reports the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ObjectCallback extends HttpCallBack<HttpResponse<Object>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    ObjectCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        // Base handling runs first; the exception message may be null.
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.getCode() == 0) {
            callback.onSuccess(response);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
