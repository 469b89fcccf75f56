/*
 * Starts dragging a selected field row on any touch event, not only a press, while the adapter has
 * a touch helper.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.MotionEvent;
import android.view.View;

class SelectedItemTouchListener implements View.OnTouchListener {
    final CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder holder;
    final CRMFieldsSiftSelectedAdapter adapter;

    SelectedItemTouchListener(CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder holder, CRMFieldsSiftSelectedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.itemTouchHelper != null) {
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returns false so the touch still reaches the view's own handling, such as clicks.
        return false;
    }
}
