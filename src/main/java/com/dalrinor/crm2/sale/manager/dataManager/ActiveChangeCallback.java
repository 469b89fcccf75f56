/*
 * Turns the server reply to an activity change for one customer into a ResultCallBack outcome and,
 * on success, makes the ActiveManager notify observers and refresh that customer's activity list
 * incrementally.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ActiveChangeCallback extends HttpCallBack<HttpResponse> {
    final ActiveManager manager;
    final ResultCallBack callback;
    final long customerId;

    ActiveChangeCallback(ActiveManager manager, ResultCallBack callback, long customerId) {
        this.manager = manager;
        this.callback = callback;
        this.customerId = customerId;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Only a reply that passes isSuccessWithDataNull counts as success; every other reply goes
        // to onFail with the server message and triggers no refresh.
        if (response.isSuccessWithDataNull()) {
            this.callback.onSuccess(Boolean.valueOf(true));
            this.manager.notifyAllObservers("onActiveChangeSuccess");
            this.manager.fetchActiveListIncrement(this.customerId);
            return;
        }
        this.callback.onFail(response.getMsg());
    }
}
