/*
 * Handles the reply to an execution create request for ExecutionDataManager. On success it first
 * starts an execution increment for the request's customer_id and then passes the response data to
 * the caller. Errors and failed responses go to onFail. The callback is optional, and every path
 * checks it for null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.ExecutionCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ExecutionCreateCallback extends HttpCallBack<HttpResponse<Object>> {
    final ExecutionDataManager manager;
    final ExecutionCreateRequest request;
    final ResultCallBack callback;

    ExecutionCreateCallback(ExecutionDataManager manager, ExecutionCreateRequest request, ResultCallBack callback) {
        this.manager = manager;
        this.request = request;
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
        if (response.isSuccess()) {
            // The increment starts with a null listener, so its own result is not reported here.
            manager.getExecutionIncrement(request.customer_id, null);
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
