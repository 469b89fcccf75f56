/*
 * Opens the tapped secretary box on the to-do screen and leaves long presses unhandled.
 */
package com.dalrinor.im2.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class TodoItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final TodoActivity activity;

    TodoItemClickListener(TodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter position is used directly as an index into secretaryBoxes, so the list must
        // be in the same order as the adapter's items.
        activity.openBox(activity.secretaryBoxes.get(position));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
