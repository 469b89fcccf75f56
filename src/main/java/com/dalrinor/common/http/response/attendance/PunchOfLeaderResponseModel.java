package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;

/**
 * Attendance counts of one subordinate over a period.
 */
public class PunchOfLeaderResponseModel implements Serializable {
    private long uid;
    private Long startTime;
    private Long endTime;
    private int normal;
    private int abnormal;
    private int outwork;

    public long getUid() {
        return uid;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getNormal() {
        return normal;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public int getOutwork() {
        return outwork;
    }
}
