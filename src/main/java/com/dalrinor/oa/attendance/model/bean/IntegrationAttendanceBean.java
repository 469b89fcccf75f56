/*
 * Merges a normal attendance record and an outwork attendance record into one row type, so both
 * kinds can sit in a single list ordered by sortTime. Nothing here keeps the two record fields
 * exclusive or ties isOutWork to whichever one is set; callers fill the one that applies and set
 * the flag to match.
 */
package com.dalrinor.oa.attendance.model.bean;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;

public class IntegrationAttendanceBean {

    private Long Uid;
    private Long date_time;

    private DBMyAttendanceList dbMyAttendanceList;
    private DBOutWorkAttendanceList dbOutWorkAttendanceList;

    /**
     * Boxed Long, so it is null until set, and unboxing an unset value for a comparison throws
     * NullPointerException.
     */
    private Long sortTime;//用于排序的时间
    private boolean isOutWork;//是否是外勤

    public DBMyAttendanceList getDbMyAttendanceList() {
        return dbMyAttendanceList;
    }

    public void setDbMyAttendanceList(DBMyAttendanceList dbMyAttendanceList) {
        this.dbMyAttendanceList = dbMyAttendanceList;
    }

    public DBOutWorkAttendanceList getDbOutWorkAttendanceList() {
        return dbOutWorkAttendanceList;
    }

    public void setDbOutWorkAttendanceList(DBOutWorkAttendanceList dbOutWorkAttendanceList) {
        this.dbOutWorkAttendanceList = dbOutWorkAttendanceList;
    }

    public boolean isOutWork() {
        return isOutWork;
    }

    /**
     * Because the getter is isOutWork() and this setter is setOutWork, JavaBeans naming exposes
     * the property as outWork, not isOutWork.
     */
    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public Long getDate_time() {
        return date_time;
    }

    public void setDate_time(Long date_time) {
        this.date_time = date_time;
    }

    public Long getUid() {
        return Uid;
    }

    public void setUid(Long uid) {
        Uid = uid;
    }
}
