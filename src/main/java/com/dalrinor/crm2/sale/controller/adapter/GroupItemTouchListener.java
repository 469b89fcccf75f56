package com.dalrinor.crm2.sale.controller.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts a drag when a group row is pressed (ACTION_DOWN) while the adapter has a touch helper.
 */
class GroupItemTouchListener implements View.OnTouchListener {
    final CRMGroupAdapter adapter;
    final CRMGroupAdapter.ViewHolder holder;

    GroupItemTouchListener(CRMGroupAdapter adapter, CRMGroupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.itemTouchHelper != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returns false so the touch still reaches the view's own handling.
        return false;
    }
}
