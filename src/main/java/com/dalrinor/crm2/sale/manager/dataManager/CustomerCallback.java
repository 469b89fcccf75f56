/*
 * Passes a single Customer fetched for the customer data manager to a ResultCallBack. It delivers
 * the data on success, the server message on an unsuccessful response, and the exception message
 * on a transport error. Every path calls the callback without a null check, so it must not be
 * null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.Customer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerCallback extends HttpCallBack<HttpResponse<Customer>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Customer> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
