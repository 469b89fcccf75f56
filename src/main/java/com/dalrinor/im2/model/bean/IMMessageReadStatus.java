package com.dalrinor.im2.model.bean;

/**
 * Whether one receiver has read a message.
 */
public class IMMessageReadStatus {

    private long uid;
    private boolean read;

    public long getUid() {
        return uid;
    }

    public boolean isRead() {
        return read;
    }
}
