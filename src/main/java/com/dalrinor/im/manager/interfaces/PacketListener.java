package com.dalrinor.im.manager.interfaces;

/**
 * Waits for the reply to one sent packet. It counts as timed out once timeOut milliseconds have
 * passed since it was created.
 */
public abstract class PacketListener {

    private final long createTime;
    private final long timeOut;

    public PacketListener() {
        this(10000L);
    }

    public PacketListener(long timeOut) {
        this.timeOut = timeOut;
        this.createTime = System.currentTimeMillis();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public abstract void onSuccess(Object response);

    public abstract void onFailed();

    public abstract void onTimeout();
}
