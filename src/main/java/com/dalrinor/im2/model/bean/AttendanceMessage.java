/*
 * A serializable bean for an attendance punch message. It holds the attendance record id, the
 * punch time and a rule type, and offers plain getters and setters.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class AttendanceMessage implements Serializable {

    private long attendanceId;
    private long punchTime;
    /**
     * Starts at 0 when a setter or deserializer does not supply it. It is left out of toString, so
     * log lines show only the id and the punch time.
     */
    private int ruleType = 0;

    public long getAttendanceId() {
        return attendanceId;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setAttendanceId(long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public String toString() {
        return "AttendanceMessage{" +
                "attendanceId=" + attendanceId +
                ", punchTime=" + punchTime +
                '}';
    }
}
