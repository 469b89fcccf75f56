/*
 * Applies a server increment of DBActive rows for one customer to the local database and reports
 * the outcome to an optional ResultCallBack. The HTTP response arrives here, the database writes
 * run as one task on the manager's singleThread, and the bookkeeping runs afterwards through the
 * manager's handler. The stored increment mark for the customer advances only after those writes,
 * so the next request starts from the new mark.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.request.ActiveIncrementRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import okhttp3.Call;

class ActiveIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBActive>>> {
    /**
     * Holds the identity the caller already had; each response is compared against it and its
     * customer_id keys the stored mark.
     */
    final ActiveIncrementRequest request;
    final ResultCallBack callback;
    final ActiveManager activeDataManager;

    ActiveIncrementCallback(ActiveManager activeDataManager,ActiveIncrementRequest request, ResultCallBack callback) {
        this.activeDataManager = activeDataManager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);

        LogUtil2.logError("跟进记录增量错误：" + e.getMessage());
        // callback is optional here; with a null callback the error is only logged.
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBActive>> response) {
        if (response.isSuccess()) {
            // Nothing newer than what was requested: for identity 40 and max_identity 40 the
            // callback gets null at once and no database task is queued.
            if (response.getData().max_identity <= request.identity) {
                if (callback != null) callback.onSuccess(null);
                return;
            }

            // Inserts and updates both go through insertOrReplaceInTx, so a row in either list
            // overwrites any row with the same key; deletes use keys only.
            activeDataManager.singleThread.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert))
                    activeDataManager.getDaoSession().getDBActiveDao().insertOrReplaceInTx(response.getData().insert);

                if (!ListUtils.isEmpty(response.getData().update))
                    activeDataManager.getDaoSession().getDBActiveDao().insertOrReplaceInTx(response.getData().update);

                if (!ListUtils.isEmpty(response.getData().delete))
                    activeDataManager.getDaoSession().getDBActiveDao().deleteByKeyInTx(response.getData().delete);

                activeDataManager.handler.post(() -> {
                    if (request.identity != response.getData().max_identity) {
                        SaleIncrementStore.setCustomerFollowIncrement(request.customer_id, response.getData().max_identity);
                        // Observers are notified only after the mark is stored, e.g. request
                        // identity 40 and max_identity 55 stores 55 before
                        // onActiveIncrementComplete is sent.
                        activeDataManager.notifyAllOnMainThread("onActiveIncrementComplete");
                    }

                    if (callback != null) callback.onSuccess(null);
                });
            });
        } else {
            LogUtil2.logError("跟进记录增量错误：" + response.getMsg());

            if (callback != null) callback.onFail("数据异常");
        }
    }
}
