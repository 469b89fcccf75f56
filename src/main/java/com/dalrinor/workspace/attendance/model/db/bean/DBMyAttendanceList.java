/*
 * Row object for the DBMY_ATTENDANCE_LIST table. DBMyAttendanceListDao copies each field to and
 * from the column of the same name, in the order its Properties class numbers them. Every field is
 * boxed so a NULL column can round-trip as null. It implements Serializable so instances can go
 * through standard Java serialization.
 */
package com.dalrinor.workspace.attendance.model.db.bean;

import java.io.Serializable;

public class DBMyAttendanceList implements Serializable{

    /**
     * Primary key: null on a new object, then set to the SQLite row id when the DAO inserts it.
     */
    private Long id;

    private Long uid;

    private Long handle_time;

    private Long end_handle_time;

    private Integer status;

    private Integer status_type;

    private Integer level_id;

    private Integer type;

    private Long date_time;

    private Long rule_handle_time;

    private Integer appeal_day;

    /**
     * Defaults to 0, so a new object writes 0 to APPEAL_STATUS rather than NULL; loading a row
     * whose column is NULL still overwrites it with null.
     */
    private Integer appeal_status = 0;

    /**
     * Same default rule as appeal_status: 0 on insert unless set, null after reading a NULL
     * column.
     */
    private Long start_handle_time = 0L;

    private Integer is_watermark;
    /**
     * 地址
     */
    private String address_json;

    /**
     * Returns the raw string as stored in the TEXT column; nothing in this class parses it.
     */
    public String getAddress_json() {
        return address_json;
    }

    public Integer getAppeal_day() {
        return appeal_day;
    }

    public Integer getAppeal_status() {
        return appeal_status;
    }

    public Long getDate_time() {
        return date_time;
    }

    public Long getEnd_handle_time() {
        return end_handle_time;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public Long getId() {
        return id;
    }

    public Integer getIs_watermark() {
        return is_watermark;
    }

    public Integer getLevel_id() {
        return level_id;
    }

    public Long getRule_handle_time() {
        return rule_handle_time;
    }

    public Long getStart_handle_time() {
        return start_handle_time;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStatus_type() {
        return status_type;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public void setAppeal_day(Integer appeal_day) {
        this.appeal_day = appeal_day;
    }

    public void setAppeal_status(Integer appeal_status) {
        this.appeal_status = appeal_status;
    }

    public void setDate_time(Long date_time) {
        this.date_time = date_time;
    }

    public void setEnd_handle_time(Long end_handle_time) {
        this.end_handle_time = end_handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_watermark(Integer is_watermark) {
        this.is_watermark = is_watermark;
    }

    public void setLevel_id(Integer level_id) {
        this.level_id = level_id;
    }

    public void setRule_handle_time(Long rule_handle_time) {
        this.rule_handle_time = rule_handle_time;
    }

    public void setStart_handle_time(Long start_handle_time) {
        this.start_handle_time = start_handle_time;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatus_type(Integer status_type) {
        this.status_type = status_type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
