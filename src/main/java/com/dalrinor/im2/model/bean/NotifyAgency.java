package com.dalrinor.im2.model.bean;

/**
 * What the secretary or to-do session shows: its session id, latest text, time and unread count.
 */
public class NotifyAgency {

    public NotifyAgency(String id, String desc, long time, int unreadCount) {
        this.id = id;
        this.desc = desc;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    private String id;
    private String desc;
    private long time;
    private int unreadCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
