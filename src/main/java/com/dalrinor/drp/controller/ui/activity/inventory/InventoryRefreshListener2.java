/*
 * Links the overscroll layout's gestures to the activity: a bottom load calls refreshData and a
 * top pull calls reloadData.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class InventoryRefreshListener2 implements OverScrollLayout.OnRefreshListener {

    final  DRPInventoryActivity activity;

    InventoryRefreshListener2(DRPInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.refreshData();
    }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }
}
