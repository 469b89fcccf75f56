/*
 * Forwards a long press on a row, with the item and position captured at bind time, to the owner's
 * long-click listener if one is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class BizChanceLongClickListener implements View.OnLongClickListener {
    final BizChanceItemType owner;
    final Object item;
    final int position;

    BizChanceLongClickListener(BizChanceItemType owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(this.owner.onItemLongClickListener != null) {
            this.owner.onItemLongClickListener.OnItemViewLongClick(this.item, this.position);
        }

        // Returning true consumes the press even when no listener is set.
        return true;
    }
}
