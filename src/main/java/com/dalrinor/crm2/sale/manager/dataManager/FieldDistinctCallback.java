/*
 * Forwards a FieldDistinctBean result for the customer data manager to an optional ResultCallBack.
 * It calls onSuccess with the response data when the server reports success, onFail with the
 * server message otherwise, and onFail with the exception message on a transport error. Nothing is
 * written to the database or sent to observers.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FieldDistinctBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FieldDistinctCallback extends HttpCallBack<HttpResponse<FieldDistinctBean>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    FieldDistinctCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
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
    public void onResponse(HttpResponse<FieldDistinctBean> response) {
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
