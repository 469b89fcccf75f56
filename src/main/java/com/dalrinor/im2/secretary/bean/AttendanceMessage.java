/*
 * Carries the attendance payload of a system reminder: an attendance id, a punch time and a rule
 * type that starts at 0. SecretaryMessage.setToModel fills one from extraJson with Gson when the
 * module code is 8000.
 */
package com.dalrinor.im2.secretary.bean;

import java.io.Serializable;

public class AttendanceMessage implements Serializable {
    private long attendanceId;
    private long punchTime;
    private int ruleType=0;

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

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public String toString() {
        // Leaves ruleType out of the text.
        return "AttendanceMessage{" +
                "attendanceId=" + attendanceId +
                ", punchTime=" + punchTime +
                '}';
    }
}
