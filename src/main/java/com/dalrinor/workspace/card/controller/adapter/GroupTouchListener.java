/*
 * Starts a drag of this group row through the adapter's touch helper as soon as a finger goes down
 * on it, if a helper is set.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.view.MotionEvent;
import android.view.View;

// 分组触摸时开始拖动
class GroupTouchListener implements View.OnTouchListener {
    final WCGroupAdapter adapter;
    final WCGroupAdapter.ViewHolder holder;
 
    GroupTouchListener(WCGroupAdapter adapter, WCGroupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN calls startDrag.
        if (adapter.touchHelper != null && event.getActionMasked() == MotionEvent.ACTION_DOWN)
            adapter.touchHelper.startDrag(holder);
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    }
}
