/*
 * HTTP callback for ActiveManager requests. It passes the response data to onSuccess when
 * isSuccess holds and the message to onFail otherwise; a network error sends the exception message
 * to onFail. It notifies no observers, and the manager is only stored. A null callback is allowed,
 * and then every outcome is dropped.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ResultCallback extends HttpCallBack<HttpResponse<Object>> {
    final ActiveManager manager;
    final ResultCallBack callback;

    ResultCallback(ActiveManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
