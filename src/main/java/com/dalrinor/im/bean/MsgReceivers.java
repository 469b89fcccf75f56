package com.dalrinor.im.bean;

/**
 * One receiver of a message and whether it read it (readState 1 read; 0 or 2 unread).
 */
public class MsgReceivers {

    private int uid;
    private int readState;

    public int getUid() {
        return uid;
    }

    public int getReadState() {
        return readState;
    }
}
