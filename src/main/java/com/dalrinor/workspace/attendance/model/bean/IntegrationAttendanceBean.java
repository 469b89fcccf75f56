/*
 * Mutable holder that pairs an attendance record of either stored type with the values used to
 * order and flag it, so both kinds can share one list. It only stores and returns values; no
 * method reads another field or validates anything.
 */
package com.dalrinor.workspace.attendance.model.bean;

import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;

public class IntegrationAttendanceBean {

    private Long sortTime;  //用作排序依据

    private boolean isOutWork;//是否是外勤打卡,true:外勤

    private Long date_time;

    private Long Uid;

    /**
     * Primitive, so it reads 0 until setStatus is called, unlike the boxed fields, which stay null
     * until set.
     */
    private int status = 0;

    /**
     * The two record references are independent: nothing here keeps them consistent with isOutWork
     * or stops both from being set.
     */
    private DBMyAttendanceList dbMyAttendanceList;

    private DBOutWorkAttendanceList dbOutWorkAttendanceList;

    public Long getDate_time() {
        return date_time;
    }

    public DBMyAttendanceList getDbMyAttendanceList() {
        return dbMyAttendanceList;
    }

    public DBOutWorkAttendanceList getDbOutWorkAttendanceList() {
        return dbOutWorkAttendanceList;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public int getStatus() {
        return status;
    }

    public Long getUid() {
        return Uid;
    }

    public boolean isOutWork() {
        return isOutWork;
    }

    public void setDate_time(Long date_time) {
        this.date_time = date_time;
    }

    public void setDbMyAttendanceList(DBMyAttendanceList dbMyAttendanceList) {
        this.dbMyAttendanceList = dbMyAttendanceList;
    }

    public void setDbOutWorkAttendanceList(DBOutWorkAttendanceList dbOutWorkAttendanceList) {
        this.dbOutWorkAttendanceList = dbOutWorkAttendanceList;
    }

    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(Long uid) {
        Uid = uid;
    }
}
