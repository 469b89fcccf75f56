package com.dalrinor.common.http.response.task;

import java.io.Serializable;

/**
 * Task counts of one subordinate.
 */
public class TaskSubordinatesResponseModel implements Serializable {
    private long uid;
    private int total;
    private int done;
    private int undone;

    public long getUid() {
        return uid;
    }

    public int getTotal() {
        return total;
    }

    public int getDone() {
        return done;
    }

    public int getUndone() {
        return undone;
    }
}
