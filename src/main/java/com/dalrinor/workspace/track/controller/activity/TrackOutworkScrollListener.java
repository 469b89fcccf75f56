/*
 * Lets the sliding panel be dragged only while the list's item at position 0 is at least partly
 * visible.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TrackOutworkScrollListener extends RecyclerView.OnScrollListener {
    final TrackOutworkActivity activity;
    final LinearLayoutManager layoutManager;

    TrackOutworkScrollListener(TrackOutworkActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: once item 3 is the first visible item, dragging is disabled, and scrolling back
        // to item 0 enables it again. An empty list reports -1 here, which also disables dragging.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            activity.sl_slide_panel.setDraggable(true);
        } else {
            activity.sl_slide_panel.setDraggable(false);
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
