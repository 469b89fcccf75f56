/*
 * Applies an incremental contact sync from the server to the local database. When the server
 * reports newer data, inserts, updates and deletes run on the manager's executor. The handler
 * thread then records the new identity in IncrementCache, optionally notifies observers, and tells
 * the listener. On every failure or no-change path the listener gets false.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.bean.IncrementBean;
import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.request.DRPContactIncrementRequest;
import com.dalrinor.common.callback2.IncrementCache;

import okhttp3.Call;

class ContactIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBDRPContact>>> {

    final DRPContactDataManager manager;
    final DRPContactIncrementRequest request;
    final long sinceId;
    final boolean notifyComplete;
    final DMListener listener;

    ContactIncrementCallback(DRPContactDataManager manager, DRPContactIncrementRequest request, long sinceId, boolean notifyComplete, DMListener listener) {
        this.manager = manager;
        this.request = request;
        this.sinceId = sinceId;
        this.notifyComplete = notifyComplete;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (listener != null) {
            listener.onFinish(false);
        }
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBDRPContact>> response) {
        if (response.isSuccess()) {
            // New data is applied only when max_identity exceeds the identity sent. For example, a
            // request identity of 40 with a max of 45 writes rows, while a max of 40 yields
            // onFinish(false).
            if (response.getData().max_identity > request.identity) {
                // The writes run on the manager's single-thread executor, so successive syncs are
                // serialized and kept off the callback thread.
                manager.executor.submit(() -> {
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            manager.getDaoSession().getDBDRPContactDao().insertOrReplaceInTx(response.getData().insert);
                        }
                        // Updated rows also go through insertOrReplaceInTx, so rows missing
                        // locally are created instead of skipped. Each list is written in its own
                        // transaction.
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            manager.getDaoSession().getDBDRPContactDao().insertOrReplaceInTx(response.getData().update);
                        }
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            // The delete list holds primary keys, not entities, hence
                            // deleteByKeyInTx.
                            manager.getDaoSession().getDBDRPContactDao().deleteByKeyInTx(response.getData().delete);
                        }
                    // 通知
                    manager.handler.post(() -> {
                        // The cache is updated only after all three writes finish. The new max
                        // identity is stored under sinceId.
                        IncrementCache.setContactInc(sinceId, response.getData().max_identity);
                        if (notifyComplete) {
                            manager.notifyAllObservers("onDRPContactIncrementComplete");
                        }
                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    });
                });
            } else {
                if (listener != null) {
                    listener.onFinish(false);
                }
            }
        } else {
            if (listener != null) {
                listener.onFinish(false);
            }
        }
    }

}
