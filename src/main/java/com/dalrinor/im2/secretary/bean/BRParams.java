/*
 * Holds four plain request values, a time type, a time value string, a target type and a single
 * long named ids, with a getter and setter for each; nothing here checks or links them.
 */
package com.dalrinor.im2.secretary.bean;

public class BRParams {
    private int timeType;
    private String timeValue;
    private int targetType;
    private long ids;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getIds() {
        return ids;
    }

    public void setIds(long ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        // Prints all four fields, with timeValue in single quotes, so a null shows as 'null'.
        return "BRParams{" +
                "timeType=" + timeType +
                ", timeValue='" + timeValue + '\'' +
                ", targetType=" + targetType +
                ", ids=" + ids +
                '}';
    }
}
