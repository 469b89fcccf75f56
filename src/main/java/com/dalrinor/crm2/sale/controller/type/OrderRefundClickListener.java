/*
 * Forwards a tap on a refund row to the owner's item click listener with the item and position
 * captured at bind time; it does nothing when no listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class OrderRefundClickListener implements View.OnClickListener {

    final OrderRefundType owner;
    final Object item;
    final int position;

    OrderRefundClickListener(OrderRefundType owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.owner.onItemClickListener != null) {
            this.owner.onItemClickListener.OnItemViewClick(this.item, this.position);
        }

    }
}
