/*
 * Applies an incremental sync of execution praises to the local database. Inserted and updated
 * rows are written in one insert-or-replace transaction, and the listed ids are deleted by key in
 * another. When anything changed, the manager's praise cache is dropped, max_identity is stored
 * under cacheKey, and observers get onExecutionPraiseIncrementComplete. The callback then receives
 * an empty string.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import java.util.ArrayList;
import java.util.List;

class ExecutionPraiseIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBExecutionPraise>>> {
    final ExecutionDataManager manager;
    final ResultCallBack callback;
    final String cacheKey;

    ExecutionPraiseIncrementCallback(ExecutionDataManager dm, String key, ResultCallBack cb) {
        manager = dm;
        cacheKey =key;
        callback = cb;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBExecutionPraise>> response) {
        // Null data or a zero max_identity returns before any database write, without touching the
        // stored identity, after reporting success to the callback.
        if (response.getData() == null || response.getData().max_identity == 0) {
            if (callback != null) {
                callback.onSuccess("");
            }
            return;
        }
        // Inserts and updates share one list because insert-or-replace covers both; for example, 2
        // inserts and 1 update give a 3-row write.
        List<DBExecutionPraise> Array = new ArrayList<>();
        Array.addAll(response.getData().insert);
        Array.addAll(response.getData().update);
        List<Long> deleteIds = response.getData().delete;
        if (Array.size() != 0) {
            manager.getCRMDBManager().getDaoSession().getDBExecutionPraiseDao().insertOrReplaceInTx(Array);
        }
        if (deleteIds.size() != 0) {
            manager.getCRMDBManager().getDaoSession().getDBExecutionPraiseDao().deleteByKeyInTx(deleteIds);
        }
        // dbChange is true if either list was non-empty, so with no changes the stored identity is
        // not advanced.
        boolean dbChange = Array.size() == 0 && deleteIds.size() == 0 ? false : true;
        if (dbChange) {
            //清空缓存
            manager.praiseCache.clear();
            // The identity is saved only after both writes have run.
            SaleIncrementStore.putStoredLong(cacheKey, response.getData().max_identity);
            manager.notifyAllObservers("onExecutionPraiseIncrementComplete");
        }
        // Called with an empty string even if nothing changed.
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
