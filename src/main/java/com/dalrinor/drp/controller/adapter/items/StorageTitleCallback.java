/*
 * An Action1 that writes a storage title string into the storage view of the ViewHolder it was
 * built with; PurchaseBillAdapter creates one on each bind.
 */
package com.dalrinor.drp.controller.adapter.items;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rx.functions.Action1;

class StorageTitleCallback implements Action1<String> {
    final PurchaseBillAdapter owner ;
    final ViewHolder holder;
    StorageTitleCallback(PurchaseBillAdapter owner , ViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public void call(String s) {
        holder.setText(R.id.storage, s);
    }
}
