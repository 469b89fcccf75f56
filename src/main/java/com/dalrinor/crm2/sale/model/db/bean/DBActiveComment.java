/*
 * Carries a serializable record of nine nullable fields with a plain getter and setter for each.
 * It can be built empty, with only an id, or with all nine values in field order. Values are
 * stored exactly as passed, with no logic between them.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBActiveComment implements Serializable {

    protected Long id;
    protected Long uid;
    protected Long relation_id;
    protected Long customer_id;
    /**
     * to_comment_id and to_uid are plain Longs. Nothing here checks that they match an existing
     * record or agree with each other, and either may be null.
     */
    protected Long to_comment_id;
    protected Long to_uid;
    protected String content;
    protected Long insert_time;
    protected Long update_time;

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public DBActiveComment() {
    }

    public String getContent() {
        return content;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Long getRelation_id() {
        return relation_id;
    }

    public Long getTo_comment_id() {
        return to_comment_id;
    }

    public Long getTo_uid() {
        return to_uid;
    }

    public Long getUid() {
        return uid;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public void setTo_comment_id(Long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    public void setTo_uid(Long to_uid) {
        this.to_uid = to_uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    /**
     * Sets only id; the other eight fields stay null.
     */
    public DBActiveComment(Long id) {
        this.id = id;
    }

    /**
     * Arguments map to fields in declaration order, and eight of the nine are Long. A swapped uid
     * and to_uid, for example, compiles and stores the values in the wrong fields.
     */
    public DBActiveComment(Long id, Long uid, Long relation_id, Long customer_id, Long to_comment_id, Long to_uid, String content, Long insert_time, Long update_time) {
        this.id = id;
        this.uid = uid;
        this.relation_id = relation_id;
        this.customer_id = customer_id;
        this.to_comment_id = to_comment_id;
        this.to_uid = to_uid;
        this.content = content;
        this.insert_time = insert_time;
        this.update_time = update_time;
    }
}
