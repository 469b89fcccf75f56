/*
 * Connects pull-down refresh on a PullToRefreshLayout to SubordinatesReportActivity.loadReports,
 * handing the layout through; load-more gestures do nothing here.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SubordinatesReportActivity subordinatesActivity;

    PullRefreshListener(SubordinatesReportActivity subordinatesReportActivity) {
        this.subordinatesActivity = subordinatesReportActivity;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.subordinatesActivity.loadReports(pullToRefreshLayout);
    }
}
