/*
 * Turns the server reply to a customer change into a ResultCallBack result. Success is reported
 * with a null value, and failures with the server message or the exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeMainCallback extends HttpCallBack<HttpResponse<Object>> {
    final CustomerDataManager customerManager;
    final ResultCallBack callback;

    CustomerChangeMainCallback(CustomerDataManager customerManager, ResultCallBack callback) {
        this.customerManager = customerManager;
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
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                callback.onSuccess(null);
                // The main-thread notification sits inside the null check, so observers hear of
                // the change only when a callback was supplied.
                customerManager.notifyAllOnMainThread("onCustomerChangeSuccess");
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
