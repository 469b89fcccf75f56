package com.dalrinor.product.manager2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.product.util.ProductIncrementPrefs;
import com.dalrinor.product.model.bean.IncrementBean;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.model.request.ProductIncrementRequest;

import okhttp3.Call;

/**
 * Applies an incremental product sync. When max_identity exceeds the request's identity, the
 * insert, update and delete lists are written on the manager's executor; then, on the handler, the
 * product cache is cleared, the marker is saved and observers are notified. Every path ends in
 * notifyFinish, with null on success or the error message on failure.
 */
class ProductIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBProduct>>> {

    final ProductManager manager;
    final ProductIncrementRequest request;

    ProductIncrementCallback(ProductManager manager, ProductIncrementRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Transport errors end the sync through notifyFinish with the message; this class has no
        // caller callback.
        this.manager.notifyFinish(e.getMessage());
    }

    @Override
    public void onResponse(final HttpResponse<IncrementBean<DBProduct>> response) {
        if (!response.isSuccess()) {
            this.manager.notifyFinish(response.getMsg());
            return;
        }

        // For example, identity 120 with max_identity 150 applies the changes, while 150 with 150
        // goes straight to notifyFinish(null).
        if (response.getData().max_identity > request.identity) {
            this.manager.executor.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert)) {
                    this.manager.getDaoSession().getDBProductDao().insertOrReplaceInTx(response.getData().insert);
                }

                if (!ListUtils.isEmpty(response.getData().update)) {
                    this.manager.getDaoSession().getDBProductDao().insertOrReplaceInTx(response.getData().update);
                }

                if (!ListUtils.isEmpty(response.getData().delete)) {
                    // Deletes run after the writes, so an id that appears in both update and
                    // delete ends up removed.
                    this.manager.getDaoSession().getDBProductDao().deleteByKeyInTx(response.getData().delete);
                }

                this.manager.handler.post(() -> {
                    // The cache is cleared and the marker saved only when at least one list had
                    // entries. A newer max_identity with all three lists empty leaves the stored
                    // marker unchanged, so the next request sends the old identity again.
                    if (!ListUtils.isEmpty(response.getData().insert)
                            || !ListUtils.isEmpty(response.getData().update)
                            || !ListUtils.isEmpty(response.getData().delete)) {
                        this.manager.productCache.clear();
                        ProductIncrementPrefs.setProductInc(response.getData().max_identity);
                        this.manager.notifyAllObservers("onProductIncrementSuccess");
                    }

                    // Runs whether or not anything changed, and always after the cache clear and
                    // the marker save that may precede it.
                    this.manager.notifyFinish(null);
                });
            });

            return;
        }

        this.manager.notifyFinish(null);
    }
}
