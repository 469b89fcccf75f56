/*
 * Pull-to-refresh listener for AttendanceSubordinatesActivity in which only the load-more gesture
 * acts: it advances pageNo and requests punch data for the month range that page maps to.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.utils.CommonUtils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.Date;

class AttendanceRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AttendanceSubordinatesActivity activity;

    AttendanceRefreshListener(AttendanceSubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The range is stored on the activity before the request, so startTime and endTime always
        // describe the page last requested.
        activity.pageNo++;
        activity.startTime = CommonUtils.getMonthStartMillis(new Date().getTime(), activity.pageNo);
        activity.endTime = CommonUtils.getMonthEndMillis(new Date().getTime(), activity.pageNo);
        activity.requestPunchData(pullToRefreshLayout, activity.startTime, activity.endTime, 0, 0);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }
}
