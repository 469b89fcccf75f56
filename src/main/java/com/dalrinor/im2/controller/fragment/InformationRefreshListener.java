/*
 * Handles pull-to-refresh and load-more gestures on InformationFragment by reporting them finished
 * at once with status 0 through the fragment's refreshLayout, without requesting any data. The
 * list reloads only through the fragment's own load calls.
 */
package com.dalrinor.im2.controller.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class InformationRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final InformationFragment fragment;

    InformationRefreshListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.refreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        fragment.refreshLayout.loadmoreFinish(0);
    }
}
