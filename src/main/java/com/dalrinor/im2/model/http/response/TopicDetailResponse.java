/*
 * Holds a topic's detail fields with plain getters and setters and no derived values; unlike the
 * notice and vote details, nothing here is computed from its lists.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.im2.model.bean.StickComment;

import java.util.List;

public class TopicDetailResponse {
    private int read_num;
    private long uid;
    private String group_id;
    private String title;
    /**
     * comment_num is stored as sent and is not checked against comment.size(), so the two can
     * disagree.
     */
    private int comment_num;
    /**
     * Kept as a raw long; no conversion to a date happens in this class.
     */
    private long insert_time;
    /**
     * Neither list is initialised, so getActor_detail and getComment return null until their
     * setters run; check for null before iterating.
     */
    private List<Integer> actor_detail;
    private List<StickComment> comment;

    public List<Integer> getActor_detail() {
        return actor_detail;
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getGroup_id() {
        return group_id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getRead_num() {
        return read_num;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setActor_detail(List<Integer> actor_detail) {
        this.actor_detail = actor_detail;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * group_id and title print inside single quotes, so a null one shows as 'null'; the lists
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "TopicDetailResponse{" +
                "read_num=" + read_num +
                ", uid=" + uid +
                ", group_id='" + group_id + '\'' +
                ", title='" + title + '\'' +
                ", comment_num=" + comment_num +
                ", insert_time=" + insert_time +
                ", actor_detail=" + actor_detail +
                ", comment=" + comment +
                '}';
    }
}
