/*
 * Forwards a click on an add-red-packet row to the owning delegate's item listener, passing the
 * item and adapter position captured when the row was bound.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

class AddRedPacketClickListener implements View.OnClickListener {
    final AddRedPacketItemDelegate owner;
    final Object item;
    final int position;

    AddRedPacketClickListener(AddRedPacketItemDelegate owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the click; with
        // none set, the click is dropped.
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(item, position);
        }
    }
}
