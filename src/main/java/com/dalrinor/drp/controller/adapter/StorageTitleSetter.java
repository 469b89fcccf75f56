/*
 * RxJava callback that writes a storage's title into the given TextView, prefixed with 仓库：. A null
 * storage leaves the view's current text unchanged.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.drp.model.db.bean.DBDRPStore;

import rx.functions.Action1;

class StorageTitleSetter implements Action1<DBDRPStore> {
    final DRPInventorySearchAdapter adapter;
    final TextView titleView;

    StorageTitleSetter(DRPInventorySearchAdapter adapter, TextView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    @Override
    public void call(DBDRPStore storage) {
        if (storage != null) {
            titleView.setText("仓库：" + storage.getStorage_title());
        }
    }
}
