package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.List;

/**
 * 下属考勤统计
 */
public class PunchOfLeaderRequestModel extends BasicRequest {

    private long start_time;
    private long end_time;
    private List uid_list;

    public PunchOfLeaderRequestModel(long start_time, long end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/PunchOfLeader";
    }

    public void setUid_list(List uid_list) {
        this.uid_list = uid_list;
    }
}
