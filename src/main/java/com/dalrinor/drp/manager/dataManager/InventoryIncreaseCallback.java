/*
 * Applies one incremental inventory reply to the local DBInventory table. When the reply has data
 * whose max identity exceeds the request's identity, the inserts, updates and deletes are written
 * on the manager's executor. IncrementCache and observers are then updated on the manager's
 * handler. The Action1 callback gets response.isSuccess() at once, so it can run before those
 * writes finish.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.drp.model.request.DRPGetInventoryIncreaseRequest;

import java.util.List;

import rx.functions.Action1;

/**
 * 获取库存增量
 */
class InventoryIncreaseCallback extends HttpCallBack<HttpResponse<IncrementResponse<DBInventory>>> {
    final InventoryManager manager;
    final DRPGetInventoryIncreaseRequest request;
    final Action1 callback;

    InventoryIncreaseCallback(InventoryManager manager, DRPGetInventoryIncreaseRequest request, Action1 callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse<IncrementResponse<DBInventory>> response) {
        // Example: a request sent with identity 120 and a max identity of 150 applies the changes
        // and stores 150, while a max identity of 120 or less leaves the database alone.
        if (response.getData() != null && response.getData().getMaxIdentity() > request.identity) {
            manager.executor.submit(() -> {
                List<DBInventory> insertList = response.getData().getInsert();
                if (!ListUtils.isEmpty(insertList)) {
                    manager.getDaoSession().getDBInventoryDao().insertOrReplaceInTx(insertList);
                }
                List<DBInventory> updateList = response.getData().getUpdate();
                if (!ListUtils.isEmpty(updateList)) {
                    manager.getDaoSession().getDBInventoryDao().updateInTx(updateList);
                }
                // Deletes run last, each list in its own transaction, so a key in both the insert
                // and delete lists ends up removed.
                List<Long> deleteList = response.getData().getDelete();
                if (!ListUtils.isEmpty(deleteList)) {
                    manager.getDaoSession().getDBInventoryDao().deleteByKeyInTx(deleteList);
                }

                manager.handler.post(() -> {
                    IncrementCache.setInventoryIncrease(response.getData().getMaxIdentity());
                    manager.notifyAllObservers("onInventoryIncreaseSuccess");
                });
            });
        }
        // This runs whether or not the data branch ran, and with null data it still passes the
        // response's success flag.
        if (callback != null) {
            callback.call(response.isSuccess());
        }
    }
}
