/*
 * Holds one record of the attendance exception list as a flat row of nullable wrapper fields:
 * times as Long, codes as Integer and address_json as raw text. It has three constructors: empty,
 * by id and with every column. Only the no-arg one gives appeal_status and start_handle_time
 * starting values. It has no logic beyond plain getters and setters, so callers interpret every
 * value themselves.
 */
package com.dalrinor.oa.db.bean;

import java.io.Serializable;

/**
 * 存储考勤我的异常列表数据
 */
public class DBMyAttendanceList implements Serializable{

    /**
     * Long rather than long, so a record not yet stored can carry a null key.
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
     * 0 when built with no arguments, null from the id constructor, and whatever is passed to the
     * full constructor.
     */
    private Integer appeal_status;  //申诉状态
    /**
     * 0L when built with no arguments; the other two constructors leave it null or take the passed
     * value.
     */
    private Long start_handle_time;
    private Integer is_watermark;
    /**
     * Kept as plain text; nothing here parses it, so callers decode it themselves.
     */
    private String address_json;

    public DBMyAttendanceList() {
        // Only this constructor sets these two values. A record built with the id constructor, for
        // example new DBMyAttendanceList(5L), has both as null, and unboxing them then throws
        // NullPointerException.
        appeal_status = 0;
        start_handle_time = 0L;
    }

    public DBMyAttendanceList(Long id) {
        // Sets the key only; every other field, including appeal_status and start_handle_time,
        // stays null.
        this.id = id;
    }

    /**
     * Copies every argument as given, nulls included, so appeal_status can be null here even
     * though the no-arg constructor starts it at 0.
     */
    public DBMyAttendanceList(Long id, Long uid, Long handle_time, Long end_handle_time, Integer status,
                              Integer status_type, Integer level_id, Integer type, Long date_time, Long rule_handle_time,
                              Integer appeal_day, Integer appeal_status, Long start_handle_time, Integer is_watermark,
                              String address_json) {
        this.id = id;
        this.uid = uid;
        this.handle_time = handle_time;
        this.end_handle_time = end_handle_time;
        this.status = status;
        this.status_type = status_type;
        this.level_id = level_id;
        this.type = type;
        this.date_time = date_time;
        this.rule_handle_time = rule_handle_time;
        this.appeal_day = appeal_day;
        this.appeal_status = appeal_status;
        this.start_handle_time = start_handle_time;
        this.is_watermark = is_watermark;
        this.address_json = address_json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public Long getEnd_handle_time() {
        return end_handle_time;
    }

    public void setEnd_handle_time(Long end_handle_time) {
        this.end_handle_time = end_handle_time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus_type() {
        return status_type;
    }

    public void setStatus_type(Integer status_type) {
        this.status_type = status_type;
    }

    public Integer getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Integer level_id) {
        this.level_id = level_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getDate_time() {
        return date_time;
    }

    public void setDate_time(Long date_time) {
        this.date_time = date_time;
    }

    public Long getRule_handle_time() {
        return rule_handle_time;
    }

    public void setRule_handle_time(Long rule_handle_time) {
        this.rule_handle_time = rule_handle_time;
    }

    public Integer getAppeal_day() {
        return appeal_day;
    }

    public void setAppeal_day(Integer appeal_day) {
        this.appeal_day = appeal_day;
    }

    public Integer getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(Integer appeal_status) {
        // Accepts null, which replaces the 0 set by the no-arg constructor.
        this.appeal_status = appeal_status;
    }

    public Long getStart_handle_time() {
        return start_handle_time;
    }

    public void setStart_handle_time(Long start_handle_time) {
        // Accepts null, which replaces the 0L set by the no-arg constructor.
        this.start_handle_time = start_handle_time;
    }

    public Integer getIs_watermark() {
        return is_watermark;
    }

    public void setIs_watermark(Integer is_watermark) {
        this.is_watermark = is_watermark;
    }

    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }
}
