package com.dalrinor.oa.attendance.model.bean;

import java.util.List;

/**
 * One day of attendance records, regular and field-work together, keyed by the day's time.
 */
public class MyAttendanceDataBean {

    private Long time;
    private List<IntegrationAttendanceBean> listChild;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<IntegrationAttendanceBean> getListChild() {
        return listChild;
    }

    public void setListChild(List<IntegrationAttendanceBean> listChild) {
        this.listChild = listChild;
    }
}
