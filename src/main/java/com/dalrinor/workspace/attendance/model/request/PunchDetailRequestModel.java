/*
 * Request for one user's punch detail on one date: the constructor takes the user id and
 * date_time, and the path is the attendance directory plus a fixed segment.
 */
package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

/**
 * 考勤规则详情
 */
public class PunchDetailRequestModel extends BasicRequest {

    private long uid;
    private long date_time;

    /**
     * Both values are stored as given with no range check, and the setters can still replace them
     * after construction.
     */
    public PunchDetailRequestModel(long uid, long date_time) {
        this.uid = uid;
        this.date_time = date_time;
    }

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/PunchDetail";
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }
}
