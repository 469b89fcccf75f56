/*
 * Forwards a single execution record to a plain HttpInterface: the data on success, the server
 * message on an unsuccessful response, and the exception message on a transport error. Every path
 * calls the callback without a null check, so it must not be null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;

import okhttp3.Call;

class BizChanceExecutionCallback2 extends HttpCallBack<HttpResponse<DBBizChanceExecution>> {

    final BizChanceDataManager manager;
    final HttpInterface callback;

    BizChanceExecutionCallback2(BizChanceDataManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBBizChanceExecution> response) {
        if(response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
