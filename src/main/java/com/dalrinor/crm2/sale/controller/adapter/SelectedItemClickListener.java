/*
 * Passes a tap on a selected field row to the adapter's item listener with the holder's adapter
 * position read at tap time, and does nothing when no listener is set.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.View;

class SelectedItemClickListener implements View.OnClickListener {
    final CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder holder;
    final CRMFieldsSiftSelectedAdapter adapter;

    SelectedItemClickListener(CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder holder, CRMFieldsSiftSelectedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
