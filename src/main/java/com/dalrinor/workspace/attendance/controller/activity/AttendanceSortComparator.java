/*
 * Orders merged regular and out-work attendance beans. Two beans of the same kind compare by
 * getSortTime. A mixed pair compares the out-work record's handle time with the regular record's
 * handle time, and a regular record without a handle time always sorts after the out-work one.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;

import java.util.Comparator;

class AttendanceSortComparator implements Comparator<IntegrationAttendanceBean> {
    final MyAttendanceActivity activity;

    AttendanceSortComparator(MyAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(IntegrationAttendanceBean o1, IntegrationAttendanceBean o2) {
        if(o1.isOutWork() && o2.isOutWork()){
            return o1.getSortTime().compareTo(o2.getSortTime());
        }else if(!o1.isOutWork() && !o2.isOutWork()){
            return o1.getSortTime().compareTo(o2.getSortTime());
        }else if(o1.isOutWork()){
            // If the regular record has no handle time, the out-work record is placed first
            // whichever side it is on.
            if(o2.getDbMyAttendanceList().getHandle_time() == null) return -1;
            return o1.getDbOutWorkAttendanceList().getHandle_time().compareTo(o2.getDbMyAttendanceList().getHandle_time());
        }else{
            if(o1.getDbMyAttendanceList().getHandle_time() == null) return 1;
            return o1.getDbMyAttendanceList().getHandle_time().compareTo(o2.getDbOutWorkAttendanceList().getHandle_time());
        }
    }
}
