/*
 * Holds one stored row of scalar columns plus a relation_json text column. Unlike DBMyReport and
 * DBMyTaskList, it has no typed copy of that text and no conversion methods, so relation_json is
 * read and written only as raw text.
 */
package com.dalrinor.oa.db.bean;

import java.io.Serializable;

/**
 * 外勤签卡数据实体
 */
public class DBOutWorkAttendanceList implements Serializable {

    private Long id;
    private Long handle_time;
    private String address;
    private String comment;
    /**
     * An Integer, so it can be null as well as hold a flag value; nothing here ties it to whether
     * relation_json is set.
     */
    private Integer has_relation;
    private Long insert_time;
    /**
     * Kept as unparsed text; parsing, if any, happens outside this class.
     */
    private String relation_json;

    /**
     * Assigns every field, which makes it the constructor that fills a complete row.
     */
    public DBOutWorkAttendanceList(Long id, Long handle_time, String address,
            String comment, Integer has_relation, Long insert_time,
            String relation_json) {
        this.id = id;
        this.handle_time = handle_time;
        this.address = address;
        this.comment = comment;
        this.has_relation = has_relation;
        this.insert_time = insert_time;
        this.relation_json = relation_json;
    }

    /**
     * Leaves every field null.
     */
    public DBOutWorkAttendanceList() {
    }

    /**
     * Builds an instance that carries only the key.
     */
    public DBOutWorkAttendanceList(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHandle_time() {
        return this.handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getHas_relation() {
        return this.has_relation;
    }

    public void setHas_relation(Integer has_relation) {
        this.has_relation = has_relation;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public String getRelation_json() {
        return this.relation_json;
    }

    public void setRelation_json(String relation_json) {
        this.relation_json = relation_json;
    }
}
