/*
 * Forwards a long press on a follow-up row to the FollowedItemType's long-click listener, with the
 * bound model and position.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.FollowedModel;

class FollowedLongClickListener implements View.OnLongClickListener {
    final FollowedItemType parent;
    final FollowedModel model;
    final int position;

    FollowedLongClickListener(FollowedItemType parent, FollowedModel model, int position) {
        this.parent = parent;
        this.model = model;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (parent.onItemLongClickListener != null) {
            parent.onItemLongClickListener.OnItemViewLongClick(model, position);
        }
        // Returns true even with no listener, so every long press is consumed.
        return true;
    }
}
