/*
 * Applies an incremental sync of business-chance execution records to the local database. A reply
 * whose max_identity exceeds the request's starting identity is written on the manager's
 * singleThread. Then, through the handler, observers are notified, the stored execution marker for
 * the business is advanced and the caller gets the increment. A reply with nothing newer goes
 * straight to the caller, and failures go to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceExecutiveIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceExecutiveIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBBizChanceExecution>>> {

    final BizChanceDataManager manager;
    final BizChanceExecutiveIncrementRequest request;
    final ResultCallBack callback;

    BizChanceExecutiveIncrementCallback(BizChanceDataManager manager, BizChanceExecutiveIncrementRequest request, ResultCallBack callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBBizChanceExecution>> execution) {
        if (execution.isSuccess()) {
            // Example: request.identity 0 and max_identity 35 writes the rows and stores 35.
            // max_identity 0 leaves the database and the marker alone.
            if (execution.getData().max_identity > request.identity) {
                manager.singleThread.submit(() -> {
                    // Inserts run before updates and deletes by key run last, so a key that
                    // appears in both the update and delete lists is removed.
                    manager.getDaoSession().getDBBizChanceExecutionDao().insertOrReplaceInTx(execution.getData().insert);
                    manager.getDaoSession().getDBBizChanceExecutionDao().insertOrReplaceInTx(execution.getData().update);
                    manager.getDaoSession().getDBBizChanceExecutionDao().deleteByKeyInTx(execution.getData().delete);
                    manager.handler.post(() -> {
                        // Unlike the contact sync, this one notifies through
                        // notifyAllOnMainThread, with the event onExecutionIncrementComplete.
                        manager.notifyAllOnMainThread("onExecutionIncrementComplete");
                        // The marker is saved only after the writes complete, so a later request
                        // never skips rows that were not yet stored.
                        SaleIncrementStore.setBizChanceExecutionIncrement(request.business_id, execution.getData().max_identity);
                        if (callback != null) {
                            callback.onSuccess(execution.getData());
                        }
                    });
                });
            } else {
                if (callback != null) {
                    callback.onSuccess(execution.getData());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(execution.getMsg());
            }
        }
    }
}
