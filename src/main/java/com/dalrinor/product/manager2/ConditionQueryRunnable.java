package com.dalrinor.product.manager2;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.callback.ResultCallback;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.util.HashSet;
import java.util.List;

/**
 * Captures the arguments of a product query together with the products already loaded. When run,
 * it either hands those products to the callback or starts manager.fetchProducts. The
 * ConditionQueryCallback it passes to fetchProducts later re-runs manager.queryProducts with these
 * same fields, so they must stay unchanged until then.
 */
class ConditionQueryRunnable implements Runnable{
    final ProductManager manager;
    final List<DBProduct> products;
    final boolean requireNonEmpty;
    final int count;
    final HashSet selectedIds;
    final List<Long> filterList;
    final ConditionSoreModel condition;
    final ResultCallback<List<DBProduct>> callback;

    ConditionQueryRunnable(ProductManager manager, List<DBProduct> products, boolean requireNonEmpty,
                           int count, HashSet selectedIds, List<Long> filterList,
                           ConditionSoreModel condition, ResultCallback<List<DBProduct>> callback) {
        this.manager = manager;
        this.products = products;
        this.requireNonEmpty = requireNonEmpty;
        this.count = count;
        this.selectedIds = selectedIds;
        this.filterList = filterList;
        this.condition = condition;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A fetch is needed when the list is null, or when it is empty and requireNonEmpty is
        // true. For example, an empty list with requireNonEmpty false is delivered as is.
        if (this.products == null || (this.products.size() == 0 && this.requireNonEmpty)) {
            manager.fetchProducts(new ConditionQueryCallback(this));
            return;
        }

        this.callback.onResult(this.products);
    }
}
