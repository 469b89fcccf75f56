/*
 * Finishes a praise toggle after the server has accepted it and the activity has been loaded. On
 * the manager's single-thread executor it deletes or stores the returned praise row, flips the
 * activity's is_praise flag and saves the activity. It then uses the manager's handler to clear
 * praiseIdCache for the activity and pass the response data to the caller's callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.concurrent.ExecutorService;

class ActivePraiseToggleCallback extends ResultCallBack<DBActive> {
    final PraiseFetchCallback owner;
    final HttpResponse response;

    ActivePraiseToggleCallback(PraiseFetchCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onSuccess(DBActive dbActive) {
        ExecutorService singleThread = ((CrmDataManager) owner.activeManager).singleThread;
        HttpResponse httpResponse = response;
        long activeId = owner.activeId;
        ResultCallBack callback = owner.callback;
        singleThread.submit(() -> {
            DBActivePraise praise = (DBActivePraise) response.getData();
            // A null is_praise counts as not praised, so this toggle inserts the praise and sets
            // the flag to true.
            boolean focus = dbActive.getIs_praise() != null && dbActive.getIs_praise();
            if (focus) {
                owner.activeManager.getDaoSession().getDBActivePraiseDao().deleteByKey(praise.getId());
            } else {
                praise.setActivity_id(activeId);
                praise.setCustomer_id(dbActive.getCustomer_id());
                praise.setCreate_uid(CrmSaleUtils.getUserManager().getUserId());
                owner.activeManager.getDaoSession().getDBActivePraiseDao().insertOrReplace(praise);
            }
            dbActive.setIs_praise(!focus);
            owner.activeManager.getDaoSession().getDBActiveDao().insertOrReplace(dbActive);
            // The cache entry is removed only after both database writes, and on the handler
            // rather than on the executor.
            owner.activeManager.handler.post(() -> {
                owner.activeManager.praiseIdCache.remove(activeId);
                if (callback != null) {
                    callback.onSuccess(httpResponse.getData());
                }
            });
        });
    }
}
