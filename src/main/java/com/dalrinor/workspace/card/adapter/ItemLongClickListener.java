/*
 * Forwards a long press on a WcUserItemDelegate row to the delegate's long-click listener with the
 * item and position captured at bind time.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final WcUserItemDelegate owner;
    final Object item;
    final int position;

    ItemLongClickListener(WcUserItemDelegate wcUserItemDelegate, Object obj, int position) {
        this.owner = wcUserItemDelegate;
        this.item = obj;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        if(this.owner.onItemLongClickListener!=null){
            this.owner.onItemLongClickListener.OnItemViewLongClick(item, position);
            // Returning false leaves the long press unconsumed, so on release the row's click
            // listener can also fire; true is returned only when no listener is set.
            return false;
        }
        return true;
    }
}
