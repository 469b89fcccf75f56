package com.dalrinor.im2.model.bean;

/**
 * One comment on a pinned notice, topic or vote.
 */
public class StickComment {

    private long uid;
    private String content;
    private long insert_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }
}
