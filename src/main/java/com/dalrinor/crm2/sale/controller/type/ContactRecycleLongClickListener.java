/*
 * Long-press handler for contact recycle rows: outside selection mode it passes the pressed view
 * to itemClickListener.onLongClick. It always returns true, so the long press is consumed even
 * when nothing is forwarded.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class ContactRecycleLongClickListener implements View.OnLongClickListener {
    final ContactRecycleItemType owner;

    ContactRecycleLongClickListener(ContactRecycleItemType owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!owner.enabled && owner.itemClickListener != null) {
            owner.itemClickListener.onLongClick(view);
        }
        return true;
    }
}
