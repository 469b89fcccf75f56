package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

/**
 * 成员考勤记录
 */
public class UserAttendanceListRequestModel extends BasicRequest {

    private long uid;
    private long start_time;
    private long end_time;
    private Integer status;

    public UserAttendanceListRequestModel(long uid, long start_time, long end_time) {
        this.uid = uid;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/Punch";
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
