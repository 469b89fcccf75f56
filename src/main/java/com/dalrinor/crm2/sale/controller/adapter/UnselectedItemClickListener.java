/*
 * Sends a tap on an unselected field row to the adapter's item listener with the holder's adapter
 * position at tap time; without a listener the tap is ignored.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.View;

class UnselectedItemClickListener implements View.OnClickListener {
    final CRMFieldsSiftUnSelectedAdapter.UnSelectedContentViewHolder holder;
    final CRMFieldsSiftUnSelectedAdapter adapter;

    UnselectedItemClickListener(CRMFieldsSiftUnSelectedAdapter.UnSelectedContentViewHolder holder, CRMFieldsSiftUnSelectedAdapter adapter) {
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
