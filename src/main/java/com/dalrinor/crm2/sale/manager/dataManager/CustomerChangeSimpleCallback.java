/*
 * Reports a customer change reply to an optional ResultCallBack. On every success it notifies
 * CustomerDataManager observers with "onCustomerChangeSuccess" through notifyAllObservers.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeSimpleCallback extends HttpCallBack<HttpResponse<Object>> {
    final CustomerDataManager customerManager;
    final ResultCallBack callback;

    CustomerChangeSimpleCallback(CustomerDataManager customerManager, ResultCallBack callback) {
        this.customerManager = customerManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            // Failure text for transport errors comes from HttpCallBack.errorMessage, not from the
            // exception directly.
            callback.onFail(HttpCallBack.errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        // Any reply that fails isSuccessWithDataNull goes to onFail with its message and triggers
        // no notification.
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
            customerManager.notifyAllObservers("onCustomerChangeSuccess");
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
