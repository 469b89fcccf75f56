/*
 * Orders week groups newest first by the time of each group's first row. Every group passed in
 * must therefore hold at least one row.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;

import java.util.Comparator;
import java.util.List;

class AttendanceGroupComparator implements Comparator<List<MyAttendanceDataBean>> {
    final MyAttendanceActivity activity;

    AttendanceGroupComparator(MyAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(List<MyAttendanceDataBean> lhs, List<MyAttendanceDataBean> rhs) {
        return rhs.get(0).getTime().compareTo(lhs.get(0).getTime());
    }
}
