/*
 * Relays a row tap to the adapter's item listener with the holder and its current position.
 */
package com.dalrinor.workspace.loans.controller.adapter;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {

    final LoansMainListAdapter adapter;
    final LoansMainListAdapter.LoansMainViewHolder holder;

    ItemViewClickListener(LoansMainListAdapter adapter, LoansMainListAdapter.LoansMainViewHolder holder) {

        super();

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The listener is read at tap time, so one set after rows were created still applies; the
        // position is also read now and may be NO_POSITION.
        if (adapter.itemClickListener != null) {

            int position = holder.getAdapterPosition();
            adapter.itemClickListener.onItemClick(v, holder, position);
        }
    }
}
