/*
 * Handles the server reply to a praise request on one execution. On a successful reply it passes
 * the execution id, the returned praise and the callback to the manager's cachePraise and does not
 * call onSuccess itself; a failed reply goes to the optional callback and is also shown as a
 * toast, while a transport error only reaches the callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class ExecutionPraiseCallback extends HttpCallBack<HttpResponse<DBExecutionPraise>> {
    final ExecutionDataManager manager;
    final long executiveId;
    final ResultCallBack callback;

    ExecutionPraiseCallback(ExecutionDataManager manager, long executiveId, ResultCallBack callback) {
        this.manager = manager;
        this.executiveId = executiveId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (this.callback != null) {
            this.callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<DBExecutionPraise> response) {
        if (response.isSuccess()) {
            this.manager.cachePraise(this.executiveId, response.getData(), this.callback);
        } else {
            if (this.callback != null) {
                this.callback.onFail(response.getMsg());
            }
            ToastUtils.showToast(response.getMsg());
        }
    }
}
