/*
 * Relays the outcome of an HTTP request made for ActiveManager to a ResultCallBack. A network
 * error, or a response that fails isSuccessWithDataNull, goes to onFail with a message. Success
 * first reports true to the caller and then notifies the manager's observers with
 * "onActiveChangeSuccess".
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ActiveChangeCallback2 extends HttpCallBack<HttpResponse> {
    final ActiveManager manager;
    final ResultCallBack callback;

    ActiveChangeCallback2(ActiveManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccessWithDataNull()) {
            callback.onSuccess(true);
            manager.notifyAllObservers("onActiveChangeSuccess");
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
