/*
 * Receives a loaded warehouse record and writes its title after the "仓库：" prefix into the given
 * text view. A null store leaves the placeholder text as it was.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.drp.model.db.bean.DBDRPStore;

import rx.functions.Action1;

class StorageNameCallback implements Action1<DBDRPStore> {

    final DRPInventoryAdapter adapter;
    final TextView storeView;

    StorageNameCallback(DRPInventoryAdapter adapter, TextView storeView) {
        this.adapter = adapter;
        this.storeView = storeView;
    }

    @Override
    public void call(DBDRPStore store) {
        if (store != null) {
            storeView.setText("仓库：" + store.getStorage_title());
        }
    }
}
