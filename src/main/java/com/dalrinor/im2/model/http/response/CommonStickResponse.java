package com.dalrinor.im2.model.http.response;

/**
 * One pinned notice, topic or vote of a group. content is text or a JSON value.
 */
public class CommonStickResponse {

    private String id;
    private long uid;
    private String title;
    private Object content;
    private long insert_time;
    private int comment_num;
    private int actor_num;
    private int voted_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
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

    public int getVoted_num() {
        return voted_num;
    }

    public void setVoted_num(int voted_num) {
        this.voted_num = voted_num;
    }
}
