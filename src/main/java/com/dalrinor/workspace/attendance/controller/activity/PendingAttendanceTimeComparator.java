/*
 * Orders PendingAttendanceDataBean entries by their time value, largest first.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.PendingAttendanceDataBean;

import java.util.Comparator;

class PendingAttendanceTimeComparator implements Comparator<PendingAttendanceDataBean> {
    final AttendancePendingActivity activity;

    PendingAttendanceTimeComparator(AttendancePendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PendingAttendanceDataBean lhs, PendingAttendanceDataBean rhs) {
        // Comparing rhs to lhs reverses the natural order of the time values, so later entries
        // sort ahead of earlier ones.
        return rhs.getTime().compareTo(lhs.getTime());
    }
}
