/*
 * Forwards a row click, with the item and position captured when the row was bound, to the owning
 * BizChanceItemType's item-click listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class BizChanceClickListener2 implements View.OnClickListener {
    final BizChanceItemType owner;
    final Object item;
    final int position;

    BizChanceClickListener2(BizChanceItemType owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, and a null listener drops the click.
        if(this.owner.onItemClickListener != null) {
            this.owner.onItemClickListener.OnItemViewClick(this.item, this.position);
        }

    }
}
