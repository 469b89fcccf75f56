/*
 * Receives the server's incremental changes to one customer's executions and applies them locally.
 * If a successful response has a max_identity above the identity the request was sent with, the
 * rows are written on the manager's single-thread executor. Then, on the handler's thread, the new
 * identity is stored under a key built from the customer id, observers get
 * "onExecutionIncrementComplete" and the optional callback gets "". A response with no newer
 * identity only reports success; errors and unsuccessful responses are logged and passed to
 * onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.request.ExecutionIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.concurrent.ExecutorService;

import okhttp3.Call;

class ExecutionIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBExecution>>> {
    final ResultCallBack callBack;
    final long customerId;
    final ExecutionDataManager manager;
    final ExecutionIncrementRequest request;

    ExecutionIncrementCallback(ExecutionDataManager executionDataManager, ExecutionIncrementRequest executionIncrementRequest, long customerId, ResultCallBack resultCallBack) {
        this.manager = executionDataManager;
        this.request = executionIncrementRequest;
        this.customerId = customerId;
        this.callBack = resultCallBack;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        LogUtil2.logError("执行工作增量错误：" + e.getMessage());
        if (this.callBack != null) {
            this.callBack.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(final HttpResponse<IncrementBean<DBExecution>> response) {
        if (response.isSuccess()) {
            // Skips all writes when nothing is newer: sent 120 and got 120 means no change, while
            // got 135 means the lists are applied.
            if (response.getData().max_identity > this.request.identity) {
                // Writes run on the manager's singleThread executor, off the thread that delivered
                // the response.
                ExecutorService executorService = ((CrmDataManager) this.manager).singleThread;
                // Copied into locals so the lambdas capture fixed values.
                final long customerId = this.customerId;
                final ResultCallBack resultCallBack = this.callBack;
                executorService.submit(() -> {
                    // Each list is checked with ListUtils.isEmpty so an empty list skips its
                    // transaction.
                    if (!ListUtils.isEmpty(response.getData().insert)) {
                        manager.getDaoSession().getDBExecutionDao().insertOrReplaceInTx(response.getData().insert);
                    }
                    if (!ListUtils.isEmpty(response.getData().update)) {
                        manager.getDaoSession().getDBExecutionDao().insertOrReplaceInTx(response.getData().update);
                    }
                    if (!ListUtils.isEmpty(response.getData().delete)) {
                        manager.getDaoSession().getDBExecutionDao().deleteByKeyInTx(response.getData().delete);
                    }
                    // The identity is stored only after all three writes finish, so an exception
                    // during a write leaves the old identity and the next sync asks again.
                    manager.handler.post(() -> {
                        // The key is the fixed prefix followed by the customer id, so each
                        // customer keeps its own marker.
                        SaleIncrementStore.putStoredLong("customer_followmeth_inc_" + customerId, ((IncrementBean) response.getData()).max_identity);
                        manager.notifyAllObservers("onExecutionIncrementComplete");
                        if (resultCallBack != null) {
                            resultCallBack.onSuccess("");
                        }
                    });
                });
            } else if (this.callBack != null) {
                this.callBack.onSuccess("");
            }
        } else {
            LogUtil2.logError("执行工作增量错误：" + response.getMsg());
            if (this.callBack != null) {
                this.callBack.onFail(response.getMsg());
            }
        }
    }
}
