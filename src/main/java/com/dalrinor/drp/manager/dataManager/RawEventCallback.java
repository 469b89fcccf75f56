/*
 * Delivers the whole HttpResponse of a sales request to a Callback2. On success it also fires the
 * "onEvent" observer notification; on failure it reports the message text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class RawEventCallback extends HttpCallBack<HttpResponse> {

    final SalesDataManager manager;
    final Callback2 callback;

    RawEventCallback(SalesDataManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            // The result is the raw response object, not getData, and observers are notified only
            // after the caller has it.
            callback.onResult(response);
            manager.notifyAllObservers("onEvent");
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
