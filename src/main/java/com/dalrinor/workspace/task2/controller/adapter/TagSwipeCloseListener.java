/*
 * Closes the swipe menu of one tag row when the bound view is tapped. It looks up the
 * SwipeItemLayout in the captured ViewHolder at click time and reports nothing to the adapter's
 * listener.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class TagSwipeCloseListener implements View.OnClickListener {
    final ViewHolder holder;
    final TaskTagEditAdapter adapter;

    TagSwipeCloseListener(TaskTagEditAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).close();
    }
}
