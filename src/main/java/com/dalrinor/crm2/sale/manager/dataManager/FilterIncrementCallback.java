/*
 * Merges an incremental filter sync into the local DBFilter table. A successful response carries
 * insert, update and delete lists, which are applied in that order. If any list is non-empty, the
 * server's max_identity is saved under key as the next sync point and observers get
 * onFilterDataChange. The optional callback then receives the filters read back for userId.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class FilterIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBFilter>>> {

    final String key;
    final SaleFilterManager filterManager;
    final ResultCallBack callback;
    final Long userId;

    FilterIncrementCallback(SaleFilterManager filterManager, String key, ResultCallBack callBack, Long userId) {
        this.key = key;
        this.filterManager = filterManager;
        this.callback = callBack;
        this.userId = userId;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBFilter>> bean) {
        if (bean.isSuccess()) {
            IncrementBean<DBFilter> dbFilter = bean.getData();
            List<DBFilter> insert = dbFilter.insert;
            List<DBFilter> update = dbFilter.update;
            // delete holds keys, not entities, and all three lists must be non-null, since isEmpty
            // is called on each.
            List delete = dbFilter.delete;

            filterManager.getDBFilterDao().insertOrReplaceInTx(insert);
            filterManager.getDBFilterDao().updateInTx(update);
            filterManager.getDBFilterDao().deleteByKeyInTx(delete);

            // Example: empty insert and update lists with one deleted key still count as a change,
            // so the stored sync point advances.
            boolean modif = !insert.isEmpty() || !update.isEmpty() || !delete.isEmpty();
            if (modif) {
                SaleIncrementStore.putStoredLong(key, dbFilter.max_identity);
                filterManager.notifyAllObservers("onFilterDataChange");
            }

            if (callback != null) {
                List<DBFilter> filters = filterManager.fetchFilters(userId, null);
                callback.onSuccess(filters);
            }

        } else {
            // Network errors are not overridden here, so only a failed response reaches the
            // callback's onFail.
            if (callback != null) {
                callback.onFail(bean.getMsg());
            }
        }
    }
}
