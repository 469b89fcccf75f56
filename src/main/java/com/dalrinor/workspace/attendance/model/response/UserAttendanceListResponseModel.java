/*
 * Holds one user's ordinary and out-work attendance lists, using the same DBMyAttendanceList and
 * DBOutWorkAttendanceList beans that AttendanceIncrementResponse carries. Each value is read and
 * written through a plain getter and setter, and uid defaults to 0.
 */
package com.dalrinor.workspace.attendance.model.response;

import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;

import java.io.Serializable;
import java.util.List;

/**
 * 某个人某段时间的上下班签到列表 model
 */
public class UserAttendanceListResponseModel implements Serializable, Cloneable {


    /**
     * uid : 1147
     * attendance : [{"type":0,"start_handle_time":1553875200000,"status":0,"dayTime":"2019-3-29"},{"type":1,"end_handle_time":1553875201000,"status":11,"dayTime":"2019-3-29"}]
     * outwork : [{"start_handle_time":1456124848016,"status":20,"end_handle":1456124848,"end_handle_time":1456124848000,"total_hours":640,"dayTime":"2016-2-22","start_handle":1456124848}]
     */

    private int uid = 0;
    /**
     * Both lists stay null until set, unlike the lists in AttendanceIncrementResponse, which start
     * empty. Check them for null before iterating.
     */
    private List<DBMyAttendanceList> attendance;
    private List<DBOutWorkAttendanceList> outwork;


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<DBMyAttendanceList> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<DBMyAttendanceList> attendance) {
        this.attendance = attendance;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<DBOutWorkAttendanceList> getOutwork() {
        return outwork;
    }

    public void setOutwork(List<DBOutWorkAttendanceList> outwork) {
        this.outwork = outwork;
    }

}
