/*
 * Handles a tap on a tag row's left swipe menu. It first reports the captured position to the
 * adapter's swipeListener, then closes that row's SwipeItemLayout, found in the holder by its id,
 * so the row slides back to rest.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class TagLeftMenuClickListener implements View.OnClickListener {
    final int position;
    final ViewHolder holder;
    final TaskTagEditAdapter adapter;

    TagLeftMenuClickListener(TaskTagEditAdapter adapter, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.swipeListener.onLeftMenuClick(position);
        ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).close();
    }
}
