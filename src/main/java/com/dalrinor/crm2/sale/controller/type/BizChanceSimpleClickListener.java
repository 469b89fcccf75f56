/*
 * Forwards a row click, with the item and position captured when BizChanceSimpleItemType bound the
 * row, to that owner's item-click listener. With no listener set, the click is dropped.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class BizChanceSimpleClickListener implements View.OnClickListener {
    final BizChanceSimpleItemType owner;
    final Object item;
    final int position;

    BizChanceSimpleClickListener(BizChanceSimpleItemType owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.onItemClickListener != null) {
            this.owner.onItemClickListener.OnItemViewClick(this.item, this.position);
        }
    }
}
