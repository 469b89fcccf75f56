package com.dalrinor.oa.db.bean;

/**
 * Entity mapped to table "DBWORK_DETAIL_COMMENT".
 */
public class DBWorkDetailComment {

    private Long id;
    private Long parent_id;
    private Long uid;
    private Integer to_uid;
    private String content;
    private Long insert_time;

    public DBWorkDetailComment() {
    }

    public DBWorkDetailComment(Long id) {
        this.id = id;
    }

    public DBWorkDetailComment(Long id, Long parent_id, Long uid, Integer to_uid, String content, Long insert_time) {
        this.id = id;
        this.parent_id = parent_id;
        this.uid = uid;
        this.to_uid = to_uid;
        this.content = content;
        this.insert_time = insert_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(Integer to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

}
