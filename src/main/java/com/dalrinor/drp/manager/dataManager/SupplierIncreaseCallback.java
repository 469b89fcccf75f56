/*
 * Applies an incremental supplier sync reply to the local database. A reply is used only when it
 * succeeds and its max_identity is above the identity the request was sent with. The insert,
 * update and delete lists are then written on the manager's executor2. Back on the manager's
 * handler, the new identity is stored, observers are notified if asked, and the listener hears
 * true. Every other outcome reports false to the listener, which may be null.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.bean.IncrementBean;
import com.dalrinor.drp.model.db.bean.DBSupplier;
import com.dalrinor.drp.model.request.DRPSupplierIncreaseRequest;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class SupplierIncreaseCallback extends HttpCallBack<HttpResponse<IncrementBean<DBSupplier>>> {

    final SupplierDataManager supplierManager;
    final DMListener listener;
    final DRPSupplierIncreaseRequest request;
    final boolean notifyObservers;

    SupplierIncreaseCallback(SupplierDataManager supplierManager, DMListener listener, DRPSupplierIncreaseRequest request, boolean notifyObservers) {
        this.supplierManager = supplierManager;
        this.listener = listener;
        this.request = request;
        this.notifyObservers = notifyObservers;
    }

    @Override public void onError(Call call, Exception e) {
        super.onError(call, e);

        // A transport error is also shown to the user as a toast before the listener hears false.
        ToastUtils.showToast(e.getMessage());
        if (listener != null) listener.onFinish(false);
    }

    @Override public void onResponse(final HttpResponse<IncrementBean<DBSupplier>> response) {
        // Example: a request sent with identity 100 and a reply with max_identity 120 is applied,
        // while a reply with max_identity 100 is not, and the listener gets false. The && keeps
        // getData() from being read on a failed reply.
        if (response.isSuccess() && response.getData().max_identity > request.getIdentity()) {
            // write the increment to the database off the main thread, then report back on the handler
            supplierManager.executor2.submit(() -> {

                // Inserts and updates both use insertOrReplaceInTx, so a row already present is
                // overwritten; each list goes in its own transaction, and an empty list is
                // skipped.
                if (!ListUtils.isEmpty(response.getData().insert))
                    supplierManager.getDaoSession().getDBSupplierDao().insertOrReplaceInTx(response.getData().insert);

                if (!ListUtils.isEmpty(response.getData().update))
                    supplierManager.getDaoSession().getDBSupplierDao().insertOrReplaceInTx(response.getData().update);

                if (!ListUtils.isEmpty(response.getData().delete))
                    supplierManager.getDaoSession().getDBSupplierDao().deleteByKeyInTx(response.getData().delete);


                // The stored identity only advances after all three writes have returned, so if
                // one throws, the old identity stays in IncrementCache.
                supplierManager.handler.post(() -> {
                    IncrementCache.setSupplierInc(response.getData().max_identity);

                    if (notifyObservers) {
                        supplierManager.notifyAllObservers("onSupplierIncreaseSuccess");
                    }
                    if (listener != null) listener.onFinish(true);
                });

            });
        } else {
            if (listener != null) listener.onFinish(false);
        }
    }
}
