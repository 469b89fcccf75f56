package com.dalrinor.im2.model.interfaces;

/**
 * Waits for the server's reply to one sent pack. It counts as timed out once timeOut
 * milliseconds have passed since it was created.
 */
public abstract class MessagePacketListener implements MessagePackListener {

    private final long createTime;
    private final long timeOut;

    public MessagePacketListener() {
        this(10000L);
    }

    public MessagePacketListener(long timeOut) {
        this.timeOut = timeOut;
        this.createTime = System.currentTimeMillis();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
