/*
 * A serializable comment record whose accessors read and write, unchanged, the id, two user ids,
 * relation, expand and replied-to comment ids, text and two timestamps inherited from
 * DBExecutionComment. It is built empty, with only an id, or from nine values at once.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSExecutionComment extends DBExecutionComment implements Serializable{

    public DBSExecutionComment() {}


    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Long getExpand_id() {
        return expand_id;
    }

    @Override
    public void setExpand_id(Long expand_id) {
        this.expand_id = expand_id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public Long getRelation_id() {
        return relation_id;
    }

    @Override
    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    /**
     * Each setter changes only its own field. Nothing keeps to_comment_id and to_uid consistent
     * with each other.
     */
    @Override
    public Long getTo_comment_id() {
        return to_comment_id;
    }

    @Override
    public void setTo_comment_id(Long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    @Override
    public Long getTo_uid() {
        return to_uid;
    }

    @Override
    public void setTo_uid(Long to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public Long getUid() {
        return uid;
    }

    @Override
    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public Long getUpdate_time() {
        return update_time;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public DBSExecutionComment(Long id) {
        this.id = id;
    }

    /**
     * Every parameter except content is Long, so an argument in the wrong slot still compiles.
     * Swapping relation_id and to_uid, for example, stores each in the other's field.
     */
    public DBSExecutionComment(Long id, Long uid, Long relation_id, Long to_uid, Long expand_id, Long to_comment_id, String content, Long insert_time, Long update_time) {
        this.id = id;
        this.uid = uid;
        this.relation_id = relation_id;
        this.to_uid = to_uid;
        this.expand_id = expand_id;
        this.to_comment_id = to_comment_id;
        this.content = content;
        this.insert_time = insert_time;
        this.update_time = update_time;
    }
}
