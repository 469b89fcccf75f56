package com.dalrinor.im2.model.http.response;

/**
 * A topic found by a search.
 */
public class TopicSearchResponse {

    private String id;
    private String group_id;
    private long uid;
    private String title;
    private long insert_time;
    private int comment_num;
    private int actor_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getActor_num() {
        return actor_num;
    }

    public void setActor_num(int actor_num) {
        this.actor_num = actor_num;
    }
}
