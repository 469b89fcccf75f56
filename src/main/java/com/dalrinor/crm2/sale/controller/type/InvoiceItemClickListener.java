/*
 * Click handler for invoice rows: it holds the InvoiceItemType, the bound item and its position,
 * and on tap forwards the item and position to the owner's onItemClickListener if one is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class InvoiceItemClickListener implements View.OnClickListener {
    final InvoiceItemType owner;
    final Object data;
    final int position;

    InvoiceItemClickListener(InvoiceItemType owner, Object data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.onItemClickListener != null) {//主要用于Model和position
            owner.onItemClickListener.OnItemViewClick(data, position);
        }
    }
}
