package com.dalrinor.product.manager2;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.util.List;

/**
 * Delivers an already built list only when run; listener must not be null.
 */
class ListResultRunnable implements Runnable {
    final ProductManager manager;
    final ResultCallback<List<DBProduct>> listener;
    final List<DBProduct> items;

    ListResultRunnable(ProductManager manager, ResultCallback<List<DBProduct>> listener, List<DBProduct> items) {
        this.manager = manager;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void run() {
        this.listener.onResult(this.items);
    }
}
