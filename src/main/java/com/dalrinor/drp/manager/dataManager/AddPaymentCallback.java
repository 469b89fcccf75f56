/*
 * Relays the result of PaymentManager.addPayment to a Callback2 and, on success, notifies the
 * manager's observers with "onAddPamentSuccess".
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.addPayment
 */
class AddPaymentCallback extends HttpCallBack<HttpResponse> {

    final PaymentManager manager;
    final Callback2 callback;

    AddPaymentCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    /**
     * Observers are notified before the caller's onResult runs, and onResult gets the whole
     * HttpResponse rather than getData. Server failures and transport errors both end in
     * onMessage.
     */
    @Override
    public void onResponse(HttpResponse httpResponse) {
        if (httpResponse.isSuccess()) {
            manager.notifyAllObservers("onAddPamentSuccess");
            callback.onResult(httpResponse);
        } else {
            callback.onMessage(httpResponse.getMsg());
        }
    }
}
