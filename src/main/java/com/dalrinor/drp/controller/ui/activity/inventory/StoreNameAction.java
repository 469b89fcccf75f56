/*
 * Shows the looked-up store's title in the detail screen's store label.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.drp.model.db.bean.DBDRPStore;

import rx.functions.Action1;

class StoreNameAction implements Action1<DBDRPStore> {

    final  DRPInventoryDetailActivity activity;

    StoreNameAction(DRPInventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(DBDRPStore store) {
        // A null store leaves the label as it was.
        if (store != null)
            activity.store.setText("仓库 " + store.getStorage_title());
    }
}
