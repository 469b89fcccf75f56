/*
 * Holds one topic's details: read and comment counters, author uid, group id, title, insert time,
 * an Integer list under actor_detail and a StickComment list. Each field is set through its own
 * setter with no checks, and the no-argument constructor leaves numbers at 0 and the strings and
 * lists at null.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.bean.StickComment;

import java.util.List;

public class TopicDetailResponse {

    private int read_num;
    private long uid;
    private String group_id;
    private String title;
    /**
     * Stored separately from the comment list, so its value need not match comment.size().
     */
    private int comment_num;
    private long insert_time;
    /**
     * Both lists start null, so callers must check for null before iterating them or calling
     * size().
     */
    private List<Integer> actor_detail;
    private List<StickComment> comment;

    public TopicDetailResponse() {
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public List<Integer> getActor_detail() {
        return actor_detail;
    }

    public void setActor_detail(List<Integer> actor_detail) {
        this.actor_detail = actor_detail;
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null one prints as 'null'.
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
