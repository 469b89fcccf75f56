/*
 * Passes a sales HttpResponse as a whole to a Callback2. Success is followed by an "onEvent"
 * notification to the manager's observers, and failures report the message.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class RawResponseCallback extends HttpCallBack<HttpResponse> {

    final SalesDataManager manager;
    final Callback2 callback;

    RawResponseCallback(SalesDataManager manager, Callback2 callback) {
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
        // This has the same flow as RawEventCallback: the raw response goes out first, then the
        // notification. A server failure notifies nobody.
        if (response.isSuccess()) {
            callback.onResult(response);
            manager.notifyAllObservers("onEvent");
        } else {
            callback.onMessage(response.getMsg());
        }
    }

}
