/*
 * Forwards a long press on a group row to the adapter's item listener and always consumes the
 * press, even when no listener is set.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.view.View;

// 分组长按点击
class GroupLongClickListener implements View.OnLongClickListener {
    final WCGroupAdapter adapter;
    final WCGroupAdapter.ViewHolder holder;
 
    GroupLongClickListener(WCGroupAdapter adapter, WCGroupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
 
    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            // getAdapterPosition is read at press time, so the position is still right after rows
            // have been dragged or moved.
            adapter.listener.onItemLongClick(view, holder.getAdapterPosition());
        }
        return true;
    }
}
