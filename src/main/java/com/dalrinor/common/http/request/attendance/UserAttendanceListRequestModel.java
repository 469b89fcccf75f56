package com.dalrinor.common.http.request.attendance;

import java.io.Serializable;

/**
 * Asks for the attendance of one member over a period, in a status.
 */
public class UserAttendanceListRequestModel implements Serializable {
    private long uid;
    private long start_time;
    private long end_time;
    private int status;

    public UserAttendanceListRequestModel(long uid, long start_time, long end_time) {
        this.uid = uid;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
