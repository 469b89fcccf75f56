/*
 * Stores the insert list of an incremental inventory log reply in DBInventoryLog and moves the
 * saved increment mark. A successful reply with a max_identity above the request's identity is
 * written on the manager's executor. The mark is then stored on the handler, per store when
 * storeId is set or globally when it is null, and observers get onSupplierIncreaseSuccess. The
 * callback receives an empty string after the write and also when nothing is newer. A failed reply
 * only shows a toast.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.bean.SingleIncreaseBean;
import com.dalrinor.drp.model.db.bean.DBInventoryLog;
import com.dalrinor.drp.model.request.DRPInventoryIncreaseRequest;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

import rx.functions.Action1;

class InventoryIncreaseLogCallback extends HttpCallBack<HttpResponse<SingleIncreaseBean<DBInventoryLog>>> {
    final InventoryManager manager;
    final DRPInventoryIncreaseRequest request;
    final Long storeId;
    final Action1 callback;

    InventoryIncreaseLogCallback(InventoryManager manager, DRPInventoryIncreaseRequest request, Long storeId, Action1 callback) {
        this.manager = manager;
        this.request = request;
        this.storeId = storeId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<SingleIncreaseBean<DBInventoryLog>> response) {
        if (response.isSuccess()) {
            if (response.getData().max_identity > request.getIdentity()) {
                manager.executor.submit(() -> {
                    // Only inserts are applied from this reply.
                    if (!ListUtils.isEmpty(response.getData().insert)) {
                        manager.getDaoSession().getDBInventoryLogDao().insertOrReplaceInTx(response.getData().insert);
                    }
                    manager.handler.post(() -> {
                        if (storeId == null) {
                            IncrementCache.setInventoryInc(response.getData().max_identity);
                        } else {
                            IncrementCache.setInventoryIncById(storeId, response.getData().max_identity);
                        }
                        manager.notifyAllObservers("onSupplierIncreaseSuccess");
                    });
                    // This runs on the executor thread right after the insert, so it can fire
                    // before the posted cache update and notification.
                    callback.call("");
                });
            } else {
                callback.call("");
            }
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }
}
