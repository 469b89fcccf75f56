/*
 * Forwards a long press on a group row to the adapter's item listener with the holder's adapter
 * position read at press time, so a row moved since binding reports its current index.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.View;

class GroupItemLongClickListener implements View.OnLongClickListener {
    final CRMGroupAdapter adapter;
    final CRMGroupAdapter.ViewHolder holder;

    GroupItemLongClickListener(CRMGroupAdapter adapter, CRMGroupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemLongClick(v, holder.getAdapterPosition());
        }
        // Consumes the long press even when no listener is set.
        return true;
    }
}
