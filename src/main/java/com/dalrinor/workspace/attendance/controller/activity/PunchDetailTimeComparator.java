/*
 * Orders punch detail rows for the attendance detail screen. Pairs of the same kind compare by the
 * sort time that AttendanceDetailLoadCallback assigned.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.response.PunchDetailResponseModel;

import java.util.Comparator;

class PunchDetailTimeComparator implements Comparator<PunchDetailResponseModel> {
    final AttendanceDetailLoadCallback owner;

    PunchDetailTimeComparator(AttendanceDetailLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public int compare(PunchDetailResponseModel lhs, PunchDetailResponseModel rhs) {
        // Two outwork rows, or two regular rows, compare by sortTime ascending, earliest first.
        if (lhs.isOutWork() && rhs.isOutWork()) {
            return lhs.getSortTime().compareTo(rhs.getSortTime());
        } else if (!lhs.isOutWork() && !rhs.isOutWork()) {
            return lhs.getSortTime().compareTo(rhs.getSortTime());
        } else {
            // A mixed pair compares by actual handle time. A null handle time sorts last.
            if (lhs.getHandle_time() == null) {
                // Example: lhs has no handle time and rhs has one, so this returns 1 and lhs goes
                // after rhs.
                return rhs.getHandle_time() == null ? 0 : 1;
            } else if (rhs.getHandle_time() == null) {
                return -1;
            } else {
                return lhs.getHandle_time().compareTo(rhs.getHandle_time());
            }
        }
    }
}
