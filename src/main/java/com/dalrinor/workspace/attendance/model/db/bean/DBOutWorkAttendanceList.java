/*
 * Serializable row object registered in DaoSession with DBOutWorkAttendanceListDao; it only holds
 * values and does no checking. Every field is boxed and starts null, with no defaults.
 */
package com.dalrinor.workspace.attendance.model.db.bean;

import java.io.Serializable;

public class DBOutWorkAttendanceList implements Serializable {

    private Long id;

    /**
     * insert_time and handle_time are separate Long fields; no method here sets or compares either
     * one from the other.
     */
    private Long insert_time;

    private Long handle_time;

    private Integer has_relation;

    /**
     * Held as an unparsed string; has_relation is a separate field, and nothing here keeps the two
     * in step.
     */
    private String relation_json;

    private String comment;

    private String address;

    public String getAddress() {
        return address;
    }

    public String getComment() {
        return comment;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public Integer getHas_relation() {
        return has_relation;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public String getRelation_json() {
        return relation_json;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public void setHas_relation(Integer has_relation) {
        this.has_relation = has_relation;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setRelation_json(String relation_json) {
        this.relation_json = relation_json;
    }
}
