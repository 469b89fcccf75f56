package com.dalrinor.oa.attendance.model.bean;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;

import java.util.List;

/**
 * One day of attendance records waiting to be handled, keyed by the day's time.
 */
public class PendingAttendanceDataBean {

    private Long time;
    private List<DBMyAttendanceList> listChild;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<DBMyAttendanceList> getListChild() {
        return listChild;
    }

    public void setListChild(List<DBMyAttendanceList> listChild) {
        this.listChild = listChild;
    }
}
