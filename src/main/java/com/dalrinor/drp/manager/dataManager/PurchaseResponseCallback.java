/*
 * Reports a PurchaseManager request to a Callback2 and, on success, raises an "onEvent"
 * notification through the manager's observers.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class PurchaseResponseCallback extends HttpCallBack<HttpResponse> {

    final PurchaseManager manager;
    final Callback2 callback;

    PurchaseResponseCallback(PurchaseManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    /**
     * The caller's onResult gets the whole HttpResponse and runs before the observers are
     * notified. A failure only reaches onMessage and notifies no observers.
     */
    @Override
    public void onResponse(HttpResponse BooleanHttpResponse) {

        if(BooleanHttpResponse.isSuccess()){
            callback.onResult(BooleanHttpResponse);
            manager.notifyAllObservers("onEvent");
        }else{
            callback.onMessage(BooleanHttpResponse.getMsg());
        }

    }
}
