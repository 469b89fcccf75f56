package com.dalrinor.im2.model.bean;

/**
 * One of the newest pinned items of a group. content is text or a JSON value.
 */
public class StickTop {

    private String id;
    private int type;
    private String uid;
    private String title;
    private Object content;
    private long insertTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public Object getContent() {
        return content;
    }

    public long getInsertTime() {
        return insertTime;
    }
}
