/*
 * Forwards long presses on recycle rows to the item listener, but only outside selection mode.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class RecycleLongClickListener2 implements View.OnLongClickListener {
    final CustomerRecycleType owner;

    RecycleLongClickListener2(CustomerRecycleType owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!owner.enabled && owner.itemClickListener != null) {
            owner.itemClickListener.onLongClick(v);
        }
        // Returning true consumes the long press, so no ordinary click follows it even in
        // selection mode.
        return true;
    }
}
