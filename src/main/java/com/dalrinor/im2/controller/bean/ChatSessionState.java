package com.dalrinor.im2.controller.bean;

/**
 * An id with a status and a count.
 */
public class ChatSessionState {

    private long id;
    private int status;
    private int count;

    public ChatSessionState(long id, int status, int count) {
        this.id = id;
        this.status = status;
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
