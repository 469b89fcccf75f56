package com.dalrinor.product.manager2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.product.util.ProductIncrementPrefs;
import com.dalrinor.callback.ResultCallback;
import com.dalrinor.product.model.bean.IncrementBean;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.product.model.request.ProductCategoryIncrementRequest;

import okhttp3.Call;

/**
 * Applies an incremental sync of product categories. The response carries insert, update and
 * delete lists plus max_identity, and max_identity is compared with the identity sent in the
 * request. When it is larger, the lists are written on the manager's single-thread executor;
 * afterwards the handler saves max_identity, notifies observers and answers the caller. The
 * callback may be null, and every use of it is guarded.
 */
class ProductCategoryIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBProductCategory>>> {

    final ProductManager manager;
    final ProductCategoryIncrementRequest request;
    final ResultCallback<String> callback;

    ProductCategoryIncrementCallback(ProductManager manager, ProductCategoryIncrementRequest request,
                                     ResultCallback<String> callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            this.callback.onMessage(e.getMessage());
        }
    }

    @Override
    public void onResponse(final HttpResponse<IncrementBean<DBProductCategory>> response) {
        if (!response.isSuccess()) {
            if (this.callback != null) {
                this.callback.onMessage(response.getMsg());
            }
            return;
        }

        // Only a max_identity above the request's identity leads to database work. For example,
        // identity 40 with max_identity 40 skips the database and just answers with the message.
        if (response.getData().max_identity > request.identity) {
            //拿到所有数据，异步插入数据库。
            this.manager.executor.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert)) {
                    // Inserts and updates both use insertOrReplaceInTx, so a row in either list is
                    // written whole. Each list gets its own transaction.
                    this.manager.getDaoSession().getDBProductCategoryDao().insertOrReplaceInTx(response.getData().insert);
                }

                if (!ListUtils.isEmpty(response.getData().update)) {
                    this.manager.getDaoSession().getDBProductCategoryDao().insertOrReplaceInTx(response.getData().update);
                }

                if (!ListUtils.isEmpty(response.getData().delete)) {
                    // Deletes run after the writes, so an id that appears in both update and
                    // delete ends up removed.
                    this.manager.getDaoSession().getDBProductCategoryDao().deleteByKeyInTx(response.getData().delete);
                }

                // This post is queued only after all three database steps return. If one of them
                // throws, the task stops here: the marker is not advanced, and the next sync asks
                // from the old identity again.
                this.manager.handler.post(() -> {
                    // Unlike the product sync, the marker is saved even when all three lists are
                    // empty.
                    ProductIncrementPrefs.setProductCategoryInc(response.getData().max_identity);
                    this.manager.notifyAllObservers("onProductCategoryIncrementSuccess");
                    if (this.callback != null) {
                        this.callback.onResult(response.getMsg());
                    }
                });
            });
        } else {
            // With no newer data the caller still gets onResult with the message, while the stored
            // marker and the observers are left untouched.
            if (this.callback != null) {
                this.callback.onResult(response.getMsg());
            }
        }
    }
}
