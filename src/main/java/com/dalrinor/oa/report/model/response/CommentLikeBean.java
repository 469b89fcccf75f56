/*
 * Serializable pair of the liking user's id and an insert timestamp, both zero until set.
 */
package com.dalrinor.oa.report.model.response;

import java.io.Serializable;

/**
 * 评论点赞模型
 */

public class CommentLikeBean implements Serializable {

    private int uid = 0;//人的id
    private long insert_time = 0;//评论发送时间

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }
}
