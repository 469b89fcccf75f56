package com.dalrinor.product.manager2;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;

import java.util.List;

/**
 * Delivers a prepared list of category items to its listener when run. The delivery happens on
 * whichever thread executes this Runnable, for example one it is posted to.
 */
class ListResultRunnable implements Runnable {
    final ProductManager manager;
    final ResultCallback<List<CategoryItem>> listener;
    final List<CategoryItem> items;

    ListResultRunnable(ProductManager manager, ResultCallback<List<CategoryItem>> listener, List<CategoryItem> items) {
        this.manager = manager;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void run() {
        this.listener.onResult(this.items);
    }
}
