/*
 * Forwards a tap on a WcUserItemDelegate row to the delegate's item click listener with the item
 * and position captured at bind time; with no listener set, the tap does nothing.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final WcUserItemDelegate owner;
    final Object item;
    final int position;
    ItemClickListener(WcUserItemDelegate wcUserItemDelegate, Object obj, int position) {
        this.owner = wcUserItemDelegate;
        this.item = obj;
        this.position = position;
    }

    public void onClick(View view) {
        if(owner.onItemClickListener!=null)
            owner.onItemClickListener.OnItemViewClick(item,position);
    }
}
