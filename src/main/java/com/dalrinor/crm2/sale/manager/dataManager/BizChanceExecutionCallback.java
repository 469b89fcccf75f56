/*
 * Passes the result of a request that returns a DBBizChanceExecution straight to an HttpInterface.
 * Success data goes to onSuccess, while server messages and exception messages go to onFail.
 * Unlike the callbacks that take a ResultCallBack, it uses the callback without a null check, so
 * one must always be supplied.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;

import okhttp3.Call;

class BizChanceExecutionCallback extends HttpCallBack<HttpResponse<DBBizChanceExecution>> {
    final BizChanceDataManager manager;
    final HttpInterface callback;

    BizChanceExecutionCallback(BizChanceDataManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, final Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBBizChanceExecution> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
