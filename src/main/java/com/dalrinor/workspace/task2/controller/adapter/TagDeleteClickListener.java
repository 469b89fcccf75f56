package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The row's delete icon: closes the row's swipe menu and passes the row's current position to the
 * swipe listener's delete (left menu) action.
 */
class TagDeleteClickListener implements View.OnClickListener {
    final ViewHolder holder;
    final TaskTagEditAdapter adapter;

    TagDeleteClickListener(TaskTagEditAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).close();
        int position = holder.getAdapterPosition();
        if (adapter.swipeListener != null && position >= 0) {
            adapter.swipeListener.onLeftMenuClick(position);
        }
    }
}
