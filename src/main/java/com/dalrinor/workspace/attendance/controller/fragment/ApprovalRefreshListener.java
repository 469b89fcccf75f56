/*
 * Responds to pull-to-refresh gestures on the approval list. A load-more enlarges the window and
 * reads the whole list again, instead of fetching the next page by offset.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.workspace.oa.ApprovalManager;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh handler. onRefresh does nothing; only onLoadMore fetches.
 */
class ApprovalRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AttendanceRepresentationFragment fragment;

    ApprovalRefreshListener(AttendanceRepresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The window grows by 10 on each load-more, so 20 becomes 30. The larger pageSize stays on
        // the fragment and is used by later reads.
        this.fragment.pageSize += 10;
        ApprovalManager.getInstance().getDataManager().getMyApprovalOfAttendance(this.fragment.pageSize, this.fragment.isMyApproval, new ApprovalPageListener(this));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }
}
