/*
 * Serializable holder for an attendance reminder's extra data, an attendance id and a punch time;
 * SecretaryMessage.setToModel builds it with Gson from the stored JSON when the module type is
 * 8000.
 */
package com.dalrinor.secretary.bean;

import java.io.Serializable;

public class AttendanceMessage implements Serializable {

    private long attendanceId;
    private long punchTime;

    public long getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }

    @Override
    public String toString() {
        return "AttendanceMessage{" +
                "attendanceId=" + attendanceId +
                ", punchTime=" + punchTime +
                '}';
    }
}
