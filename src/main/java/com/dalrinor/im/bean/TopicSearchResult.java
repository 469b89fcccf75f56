/*
 * Holds one topic entry from a topic search, with its counts, group, author and creation time.
 * Field names are snake_case while the accessors are camelCase. Any mapper that binds by field
 * name therefore needs the keys spelled in snake_case, and renaming a field changes that binding.
 */
package com.dalrinor.im.bean;

/**
 * 查询话题
 */

public class TopicSearchResult {

    /**
     * Reads and writes through CommentNum accessors; no check keeps it non-negative.
     */
    private int comment_num;
    private String group_id;
    /**
     * A long, like the other time fields in these beans.
     */
    private long insert_time;
    private String title;
    private String uid;
    /**
     * Kept as a String, with no numeric parsing.
     */
    private String id;
    /**
     * Reached through ActorNum accessors, separate from comment_num.
     */
    private int actor_num;

    public int getCommentNum() {
        return comment_num;
    }

    public void setCommentNum(int commentNum) {
        this.comment_num = commentNum;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String groupId) {
        this.group_id = groupId;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insertTime) {
        this.insert_time = insertTime;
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

    public void setActorNum(int actorNum) {
        this.actor_num = actorNum;
    }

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
