/*
 * Connects pull gestures on the supplier list to loading. A pull to refresh reloads page 1 through
 * loadSuppliers. A pull for more asks the loader for pageIndex with the activity's current filters
 * and passes SupplierActivityCallback to receive the page.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class SupplierRefreshListener implements OverScrollLayout.OnRefreshListener {
    final DRPSupplierActivity activity;

    SupplierRefreshListener(DRPSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.loader.searchSuppliers(activity.pageIndex, activity.orderCount, activity.payableAmount, activity.sortList,
                new SupplierActivityCallback(this));
    }

    @Override
    public void onRefresh() {
        activity.loadSuppliers();
    }
}
