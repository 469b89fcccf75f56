/*
 * Reacts to pulls on the approval list. A pull-down does nothing, while a pull-up widens the
 * finished list by 10 rows and reloads it.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class MyApprovalRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final MyApprovalActivity activity;

    MyApprovalRefreshListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Example: a page size of 20 becomes 30; MyApprovalRefreshResultListener takes 10 back off
        // when fewer rows arrive.
        this.activity.pageSize = this.activity.pageSize + 10;
        this.activity.loadFinished(1);
    }
}
