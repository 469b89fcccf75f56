/*
 * Orders IntegrationAttendanceBean items by sort time from largest to smallest.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;

import java.util.Comparator;

class IntegrationSortTimeComparator implements Comparator<IntegrationAttendanceBean> {
    final AttendanceListCallback2 host;

    IntegrationSortTimeComparator(AttendanceListCallback2 host) {
        this.host = host;
    }

    @Override
    public int compare(IntegrationAttendanceBean lhs, IntegrationAttendanceBean rhs) {
        // Comparing rhs to lhs reverses the natural order, so later sort times come first.
        return rhs.getSortTime().compareTo(lhs.getSortTime());
    }
}
