/*
 * Drag callback for the group list that swaps the two groups in the activity's list, rewrites
 * their order fields to their new indexes and notifies the adapter; swipes do nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;

import java.util.Collections;

class GroupItemTouchListener implements ItemDragAndSwipeCallBack.OnItemTouchCallbackListener {
    final GroupListActivity activity;

    GroupItemTouchListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // With no group list the move is refused by returning false.
        if (activity.groups != null) {
            //更改数据的顺序
            Collections.swap(activity.groups, oldPosition, newPosition);
            //更改分组的次序
            activity.groups.get(oldPosition).order = oldPosition;
            activity.groups.get(newPosition).order = newPosition;
            activity.groupAdapter.notifyItemMoved(oldPosition, newPosition);

            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(int adapterPosition) {

    }
}
