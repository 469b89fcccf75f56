/*
 * Turns the reply to a customer detail fetch into calls on the caller's HttpInterface: the data
 * bean on success, the server message on a failed reply, and the exception message on a transport
 * error.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;

/**
 * 客户详情回调
 */
class CustomerDetailCallback extends HttpCallBack<HttpResponse<DRPCustomerDetailBean>> {

    final CustomerDataManager customerManager;
    final HttpInterface callback;

    CustomerDetailCallback(CustomerDataManager customerManager, HttpInterface callback) {
        this.customerManager = customerManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // callback may be null, so every path checks it first; with no callback the reply is
        // dropped after the base onError has run.
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override public void onResponse(HttpResponse<DRPCustomerDetailBean> response) {
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
