/*
 * Pairs a uid with a list of normal attendance records and a list of outwork records. uid defaults
 * to 0, and both lists stay null until set.
 */
package com.dalrinor.oa.attendance.model.response;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is marked Cloneable, Object.clone, where reachable, gives a shallow copy that shares
 * both lists with the original.
 */
public class UserAttendanceListResponseModel implements Serializable, Cloneable {

    private int uid = 0;
    private List<DBMyAttendanceList> attendance;
    private List<DBOutWorkAttendanceList> outwork;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<DBMyAttendanceList> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<DBMyAttendanceList> attendance) {
        this.attendance = attendance;
    }

    public List<DBOutWorkAttendanceList> getOutwork() {
        return outwork;
    }

    public void setOutwork(List<DBOutWorkAttendanceList> outwork) {
        this.outwork = outwork;
    }
}
