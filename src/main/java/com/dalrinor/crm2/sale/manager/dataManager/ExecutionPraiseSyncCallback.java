/*
 * Handles the server reply to a praise request on one execution and, unlike
 * ExecutionPraiseCallback, also calls onSuccess directly. A successful reply is first passed with
 * the execution id and callback to the manager's cachePraise, then its data goes to the optional
 * callback; a failed reply goes to the callback and a toast, and a transport error only to the
 * callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class ExecutionPraiseSyncCallback extends HttpCallBack<HttpResponse<DBExecutionPraise>> {
    final ExecutionDataManager manager;
    final long executiveId;
    final ResultCallBack callback;

    ExecutionPraiseSyncCallback(ExecutionDataManager manager, long executiveId, ResultCallBack callback) {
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
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(response.getMsg());
            }
            // The toast is shown whether or not a callback is present, so the user sees the server
            // message either way.
            ToastUtils.showToast(response.getMsg());
        }
    }
}
