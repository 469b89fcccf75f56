/*
 * Holds one topic search hit: comment and actor counts, group id, insert time, title, uid and id.
 * The fields keep snake_case names while the getters and setters use camelCase. Code that maps
 * JSON onto fields by name therefore matches keys such as comment_num. Code that goes through the
 * accessors sees names such as commentNum.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public class TopicSearchResult {

    /**
     * Like the other fields here, this field's name is the snake_case key itself, so renaming it
     * changes which key a field-based mapper fills.
     */
    private int comment_num;
    private String group_id;
    private long insert_time;
    private String title;
    private String uid;
    private String id;
    private int actor_num;

    public int getCommentNum() {
        return comment_num;
    }

    public void setCommentNum(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getActorNum() {
        return actor_num;
    }

    public void setActorNum(int actor_num) {
        this.actor_num = actor_num;
    }

    /**
     * Prints the raw snake_case field names rather than the accessor names.
     */
    @Override
    public String toString() {
        return "TopicSearchResult{" +
                "comment_num=" + comment_num +
                ", group_id='" + group_id + '\'' +
                ", insert_time=" + insert_time +
                ", title='" + title + '\'' +
                ", uid='" + uid + '\'' +
                ", id='" + id + '\'' +
                ", actor_num=" + actor_num +
                '}';
    }
}
