package com.dalrinor.drp.model.bean;

import java.io.Serializable;

/**
 * A day shown in the time selector, with its start and end in milliseconds.
 */
public class TimeBean implements Serializable {

    private long startTime;
    private long endTime;
    private String title;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TimeBean(long startTime, long endTime, String title) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }
}
