/*
 * Applies an incremental store reply to the local DBDRPStore table. When the server's max identity
 * exceeds the identity the request was sent with, insert-or-replace, update and delete-by-key run
 * on the manager's executor, each in its own transaction. Then, on the manager's handler, the max
 * identity is saved under the drp_store_increase key, observers get onStoreIncreaseSuccess and the
 * callback gets true. The callback may be null, and every use checks for that.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.drp.model.request.DRPGetStoreIncreaseRequest;

import java.util.List;

import okhttp3.Call;

class StoreIncreaseCallback extends HttpCallBack<HttpResponse<IncrementResponse<DBDRPStore>>> {
    final InventoryManager manager;
    final DRPGetStoreIncreaseRequest request;
    final Callback2 callback;

    StoreIncreaseCallback(InventoryManager manager, DRPGetStoreIncreaseRequest request, Callback2 callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onMessage(HttpCallBack.errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<IncrementResponse<DBDRPStore>> response) {
        if (response.isSuccess()) {
            // Example: a request sent with identity 40 and a max identity of 55 applies the
            // changes and stores 55, while a max identity of 40 reports false without touching the
            // database.
            if (response.getData().getMaxIdentity() > request.identity) {
                manager.executor.submit(() -> {

                    List<DBDRPStore> insertList = response.getData().getInsert();
                    if (!ListUtils.isEmpty(insertList)) {
                        manager.getDaoSession().getDBDRPStoreDao().insertOrReplaceInTx(insertList);
                    }

                    List<DBDRPStore> updateList = response.getData().getUpdate();
                    if (!ListUtils.isEmpty(updateList)) {
                        manager.getDaoSession().getDBDRPStoreDao().updateInTx(updateList);
                    }

                    // Deletes run last, so a key listed for both insert and delete is gone
                    // afterwards.
                    List<Long> deleteList = response.getData().getDelete();
                    if (!ListUtils.isEmpty(deleteList)) {
                        manager.getDaoSession().getDBDRPStoreDao().deleteByKeyInTx(deleteList);
                    }

                    manager.handler.post(() -> {
                        IncrementCache.setLong("drp_store_increase", response.getData().getMaxIdentity());
                        manager.notifyAllObservers("onStoreIncreaseSuccess");
                        if (callback != null) {
                            // Here true means rows were applied, and it is reported only after the
                            // cache key has moved.
                            callback.onResult(true);
                        }
                    });
                });
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        } else {
            if (callback != null) {
                callback.onMessage(response.getMsg());
            }
        }
    }
}
