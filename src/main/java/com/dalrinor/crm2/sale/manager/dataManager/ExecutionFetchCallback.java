/*
 * Stores a fetched DBExecution with insertOrReplace on the manager's single-thread executor, then
 * posts the same object to the optional callback through the manager's handler. Any code other
 * than 0 sends the message to onFail. Network errors get only HttpCallBack's handling, since
 * onError is not overridden.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ExecutionFetchCallback extends HttpCallBack<HttpResponse<DBExecution>> {
    final ExecutionDataManager manager;
    final ResultCallBack callback;

    ExecutionFetchCallback(ExecutionDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse<DBExecution> response) {
        // Success here is code 0, not isSuccess as in the sibling callbacks.
        if (response.getCode() == 0) {
            manager.singleThread.submit(() -> {
                manager.getCRMDBManager().getDaoSession().getDBExecutionDao().insertOrReplace(response.getData());
                manager.handler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(response.getData());
                    }
                });
            });
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
