/*
 * Handler for the order view inside an order row. Unlike the item listeners it also reports the
 * clicked child view, calling onItemChildViewClick(view, data, position) on the owner when that
 * listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class OrderDetailChildClickListener implements View.OnClickListener {
    final OrderDetailItemType owner;
    final Object data;
    final int position;

    OrderDetailChildClickListener(OrderDetailItemType owner, Object data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.onItemChildViewClickListener != null) {
            owner.onItemChildViewClickListener.OnItemChildViewClick(view, data, position);
        }
    }
}
