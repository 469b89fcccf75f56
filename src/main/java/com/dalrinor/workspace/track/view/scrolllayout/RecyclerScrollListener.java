/*
 * Forwards every scroll-state change and every scroll step of a RecyclerView to
 * ScrollLayout.setScrollStatus, passing the list, so the layout rechecks its position whenever it
 * moves or settles.
 */
package com.dalrinor.workspace.track.view.scrolllayout;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ScrollLayout scrollLayout;

    RecyclerScrollListener(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrollLayout.setScrollStatus(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollLayout.setScrollStatus(recyclerView);
    }
}
