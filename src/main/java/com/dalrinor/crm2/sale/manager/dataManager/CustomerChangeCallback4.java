/*
 * Relays the outcome of a customer change request made through WhiteListManager. Errors, and
 * responses that fail isSuccessWithDataNull, go to onFail with a message. Success calls onSuccess
 * and then notifies observers with "onCustomerChangeSuccess".
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeCallback4 extends HttpCallBack<HttpResponse> {
    final WhiteListManager manager;
    final ResultCallBack callback;

    CustomerChangeCallback4(WhiteListManager manager, ResultCallBack callback) {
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
            // The success value is an empty string, where CustomerChangeCallbackB reports true.
            callback.onSuccess("");
            manager.notifyAllObservers("onCustomerChangeSuccess");
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
