/*
 * Forwards a tap on a tag row to the adapter's swipeListener as an item click, using the position
 * captured when the row was bound.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

class TagItemClickListener implements View.OnClickListener {
    final int position;
    final TaskTagEditAdapter adapter;

    TagItemClickListener(TaskTagEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.swipeListener.onItemClick(position);
    }
}
