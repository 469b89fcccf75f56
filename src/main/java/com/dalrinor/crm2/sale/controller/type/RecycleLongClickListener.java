package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;

/**
 * Long-press handler that reads its flag and listener through the RecycleItemBaseType view of its
 * owner.
 */
class RecycleLongClickListener implements View.OnLongClickListener {
    final FollowRecycleItemType owner;

    RecycleLongClickListener(FollowRecycleItemType owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        RecycleItemBaseType itemType = this.owner;
        // the long click is only forwarded while it is not disabled
        if (!itemType.disableLongClick) {
            RecycleItemClickListener listener = itemType.recycleItemClickListener;
            if (listener != null) {
                listener.onLongClick(v);
            }
        }
        return true;
    }
}
