package com.dalrinor.oa.attendance.bean;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;

import java.util.List;

/**
 * One day of attendance records, keyed by the day's time.
 */
public class MyAttendanceDataBean {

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
