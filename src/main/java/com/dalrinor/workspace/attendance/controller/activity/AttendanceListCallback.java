/*
 * Receives one page of attendance records for MyAttendanceActivity and moves the paging window
 * back. It sorts the page newest first by sort time, then either replaces or extends the
 * activity's attendanceList and regroups all of it.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;

import java.util.Collections;
import java.util.List;

class AttendanceListCallback implements HttpInterface<List<IntegrationAttendanceBean>> {
    final MyAttendanceActivity activity;
    final Boolean refresh;
    final PullLayoutView pullLayout;

    AttendanceListCallback(MyAttendanceActivity activity, PullLayoutView pullLayout, Boolean refresh) {
        this.activity = activity;
        this.pullLayout = pullLayout;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<IntegrationAttendanceBean> attendances) {

        // Copies maxTime into endTime, so the next load-more derives its window from where this
        // page began.
        activity.endTime = Long.parseLong("" + activity.maxTime);
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }

        Collections.sort(attendances, new SortTimeComparator(this));

        // A refresh replaces the accumulated pages while load-more appends, so attendanceList
        // holds every page fetched since the last refresh.
        if (refresh) {
            activity.attendanceList.clear();
            activity.attendanceList.addAll(attendances);

        } else {
            activity.attendanceList.addAll(attendances);
        }

        // Groups are rebuilt from the whole list, not just the new page.
        activity.buildGroups(activity.attendanceList);

    }

    /**
     * On failure the error is shown and loading ends. attendanceList and the groups stay as they were.
     */
    @Override
    public void onFail(String error) {
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }
        ToastUtils.showToast(error);
    }
}
