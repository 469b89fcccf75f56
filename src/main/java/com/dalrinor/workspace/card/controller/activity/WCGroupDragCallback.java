/*
 * Reorders the group list while an item is dragged. Each move swaps two entries, rewrites their
 * order fields to their new indexes and notifies the adapter; swipes are ignored.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;

import java.util.Collections;

class WCGroupDragCallback implements ItemDragAndSwipeCallBack.OnItemTouchCallbackListener {
    final CardWCGroupListActivity activity;

    WCGroupDragCallback(CardWCGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        if (activity.groups != null) {
            // For a drag from 2 to 3, the two groups swap and get orders 2 and 3. When the list is
            // null, nothing moves and false is returned.
            Collections.swap(activity.groups, srcPosition, targetPosition);
            activity.groups.get(srcPosition).setOrder(srcPosition);
            activity.groups.get(targetPosition).setOrder(targetPosition);
            activity.adapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(int i) {
    }
}
