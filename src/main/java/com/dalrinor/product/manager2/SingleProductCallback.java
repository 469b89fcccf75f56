package com.dalrinor.product.manager2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import rx.functions.Action1;

/**
 * Database listener for a product load. Once the load finishes, it reads one product through the
 * manager's getProduct using the stored id and passes it to the Action1 callback. A null callback
 * skips the read, and errors go to DatabaseCallbackUtils.notifyError.
 */
class SingleProductCallback implements DMListener<String> {
    final ProductManager manager;
    final Action1 callback;
    final long productId;

    SingleProductCallback(ProductManager manager, Action1 callback, long productId) {
        this.manager = manager;
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void onFinish(String result) {
        if (this.callback != null) {
            this.callback.call(this.manager.getProduct(this.productId));
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
