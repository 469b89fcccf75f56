/*
 * Orders attendance records newest first by reversing the natural order of getSortTime. The
 * callback field plays no part in the comparison.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;

import java.util.Comparator;

class SortTimeComparator implements Comparator<IntegrationAttendanceBean> {
    final AttendanceListCallback callback;

    SortTimeComparator(AttendanceListCallback callback) {
        this.callback = callback;
    }

    //排序
    @Override
    public int compare(IntegrationAttendanceBean lhs, IntegrationAttendanceBean rhs) {
        return rhs.getSortTime().compareTo(lhs.getSortTime());
    }
}
