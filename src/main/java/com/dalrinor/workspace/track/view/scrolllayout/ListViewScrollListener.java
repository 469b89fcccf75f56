/*
 * Forwards every scroll-state change and every scroll tick of an AbsListView to
 * ScrollLayout.setScrollStatus, passing the list, so the layout rechecks the list's position
 * whenever it moves or stops.
 */
package com.dalrinor.workspace.track.view.scrolllayout;

import android.widget.AbsListView;

class ListViewScrollListener implements AbsListView.OnScrollListener {

    final ScrollLayout scrollLayout;

    ListViewScrollListener(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollLayout.setScrollStatus(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollLayout.setScrollStatus(view);
    }
}
