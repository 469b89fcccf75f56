/*
 * Applies a common-filter increment directly on the thread that delivers the reply. It answers the
 * caller with the filter list read back from the database, not with the increment itself. Inserts
 * replace existing rows, updates use updateInTx, and deletes remove rows by key.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCommonFilter;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class CommonFilterIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBCommonFilter>>> {

    final SaleFilterManager manager;
    final String businessId;
    final ResultCallBack callback;
    final Long ownerId;

    CommonFilterIncrementCallback(SaleFilterManager manager, String businessId, ResultCallBack callback, Long ownerId) {
        this.manager = manager;
        this.businessId = businessId;
        this.callback = callback;
        this.ownerId = ownerId;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBCommonFilter>> response) {
        if (response.isSuccess()) {
            IncrementBean increment = response.getData();
            List insert = increment.insert;
            List update = increment.update;
            List delete = increment.delete;
            manager.getDBCommonFilterDao().insertOrReplaceInTx(insert);
            manager.getDBCommonFilterDao().updateInTx(update);
            manager.getDBCommonFilterDao().deleteByKeyInTx(delete);
            // The stored marker for businessId moves, and observers hear onCommonFilterDataChange,
            // only when at least one list is non-empty. For example, zero inserts, two updates and
            // zero deletes still advance the marker to max_identity, while three empty lists leave
            // both untouched.
            if (insert.size() > 0 || update.size() > 0 || delete.size() > 0) {
                SaleIncrementStore.putStoredLong(businessId, increment.max_identity);
                manager.notifyAllObservers("onCommonFilterDataChange");
            }
            if (callback != null) {
                // The query for ownerId runs after the writes above, so the list includes this
                // increment's changes. The read happens only when a callback is present.
                List<DBCommonFilter> filterList = manager.fetchCommonFilters(ownerId, null);
                callback.onSuccess(filterList);
            }
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
