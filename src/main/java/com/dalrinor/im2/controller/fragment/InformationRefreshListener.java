package com.dalrinor.im2.controller.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

/**
 * Pull callbacks for InformationFragment; neither reloads collections, each only passes 0 back to
 * the layout.
 */
class InformationRefreshListener implements PullToRefreshLayout.b_2 {
    final InformationFragment fragment;

    InformationRefreshListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
        fragment.refreshLayout.b(0);
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        fragment.refreshLayout.a(0);
    }
}
