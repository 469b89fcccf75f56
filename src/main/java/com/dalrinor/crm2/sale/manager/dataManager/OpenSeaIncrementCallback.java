/*
 * Applies a server increment of DBRuleOpenSea rows to the local database: the writes run in one
 * task on the manager's singleThread, then the manager's handler stores the new max_identity under
 * open_sea_inc and notifies observers. There is no result callback, so failed or stale responses
 * end here without any report.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.request.OpenSeaIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

class OpenSeaIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBRuleOpenSea>>> {
    final OpenSeaIncrementRequest request;
    final OpenSeaManager dataManager;

    OpenSeaIncrementCallback(OpenSeaManager dataManager, OpenSeaIncrementRequest request) {
        this.dataManager = dataManager;
        this.request = request;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBRuleOpenSea>> response) {
        if (response.isSuccess()) {
            // A max_identity not above the requested identity means nothing new, e.g. both 12, and
            // returns before any database work.
            if (response.getData().max_identity <= request.identity) return;

            dataManager.singleThread.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert))
                    dataManager.getDaoSession().getDBRuleOpenSeaDao().insertOrReplaceInTx(response.getData().insert);

                if (!ListUtils.isEmpty(response.getData().update))
                    dataManager.getDaoSession().getDBRuleOpenSeaDao().insertOrReplaceInTx(response.getData().update);

                if (!ListUtils.isEmpty(response.getData().delete))
                    dataManager.getDaoSession().getDBRuleOpenSeaDao().deleteByKeyInTx(response.getData().delete);

                dataManager.handler.post(() -> {
                    // The mark advances only after the writes, so an increment whose write task
                    // never reached this post is requested again next time.
                    SaleIncrementStore.putStoredLong("open_sea_inc", response.getData().max_identity);
                    dataManager.notifyAllObservers("onOpenSeaIncrementComplete");
                });
            });
        }
    }
}
