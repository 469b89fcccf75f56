/*
 * Turns the outcome of a customer-list HTTP call into a ResultCallBack result. A transport error,
 * or a response whose isSuccess is false, ends in onFail with a message. A successful response
 * hands its DRPCustomerListResponse data to onSuccess.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;

import okhttp3.Call;

class CustomerListCallBack extends HttpCallBack<HttpResponse<DRPCustomerListResponse>> {
    final CustomerDataManager owner;
    final ResultCallBack callback;

    CustomerListCallBack(CustomerDataManager owner, ResultCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base class handles the error first. The caller then gets only the exception message,
        // which is null for exceptions created without one.
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPCustomerListResponse> response) {
        // getData is passed on as returned, with no check for null.
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
