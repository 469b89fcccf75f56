/*
 * Connects the detail screen's overscroll gestures to data loads. Pull-to-refresh reloads the logs
 * through the activity. Load-more asks InventoryManager for the next page of this inventory item
 * and appends it through InventoryLoadCallback.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class InventoryRefreshListener implements OverScrollLayout.OnRefreshListener {

    final DRPInventoryDetailActivity activity;

    InventoryRefreshListener(DRPInventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadInventoryLogs();
    }

    @Override
    public void onLoading() {
        // The page requested is the activity's current pageIndex, and the callback reads back to
        // the activity through this listener.
        InventoryManager.getInstance().getInventoryLogs(activity.inventoryId, activity.pageIndex, new InventoryLoadCallback(this));
    }

}
