/*
 * Orders groups of attendance records newest first by comparing the time of each group's first
 * element, with rhs compared against lhs to reverse the natural order; every group must be
 * non-empty, or get(0) throws.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;

import java.util.Comparator;
import java.util.List;

class TimeDescComparator implements Comparator<List<MyAttendanceDataBean>> {
    final SubordinatesAttendanceListActivity activity;

    TimeDescComparator(SubordinatesAttendanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(List<MyAttendanceDataBean> lhs, List<MyAttendanceDataBean> rhs) {
        return rhs.get(0).getTime().compareTo(lhs.get(0).getTime());
    }
}
