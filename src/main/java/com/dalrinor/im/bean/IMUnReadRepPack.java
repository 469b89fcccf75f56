package com.dalrinor.im.bean;

/**
 * The server's unread count of one conversation (to).
 */
public class IMUnReadRepPack {

    private String to;
    private int count;

    public String getTo() {
        return to;
    }

    public int getCount() {
        return count;
    }
}
