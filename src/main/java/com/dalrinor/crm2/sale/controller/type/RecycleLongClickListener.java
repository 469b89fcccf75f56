package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;

/**
 * Long-press handler that reads its flag and listener through the CustomerDetailTypeHelper view of
 * its owner.
 */
class RecycleLongClickListener implements View.OnLongClickListener {
    final FollowRecycleItemType owner;

    RecycleLongClickListener(FollowRecycleItemType owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        CustomerDetailTypeHelper itemType = this.owner;
        // the long click is only forwarded outside selection mode
        if (!itemType.enabled) {
            RecycleItemClickListener listener = itemType.itemClickListener;
            if (listener != null) {
                listener.onLongClick(v);
            }
        }
        return true;
    }
}
