/*
 * Holds the detail of one attendance punch as a serializable set of fields, each with a plain
 * getter and setter. Nothing here computes or validates anything, so callers read exactly what the
 * response carried. The field names keep the snake_case keys shown in the sample below, so
 * renaming a field breaks its match with that key.
 */
package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchDetailResponseModel implements Serializable{
    /*
     * id : 1184
     * type : 1
     * status_type : 1
     * status : 0
     * level_name : 本人原因
     * comment : i don want to work
     * pics : []
     */

    private Long id;
    private int type;
    /**
     * Only codes 1 to 5 are listed, but nothing here rejects other values, and an unset field
     * reads as 0, which is none of them.
     */
    private int status_type;    //1.打卡正常,2.打卡异常,3.非考勤时间打卡,4:外勤打卡,5.外勤打卡异常
    private int status;
    private String level_name;
    private String address;
    /**
     * This is a list rather than a fixed pair, so its length is never checked. It stays null, not
     * empty, until set, so test for null before indexing.
     */
    private ArrayList<Double> address_xy;
    private String comment;
    /**
     * getPics returns the stored list itself, so changes made through it alter this object.
     */
    private ArrayList<String> pics;
    private int appeal_day;


    private int handle_distance;
    /**
     * This is boxed like id, so an unset value stays null instead of 0. Unboxing it into a long
     * without a null check throws NullPointerException.
     */
    private Long handle_time;
    private ArrayList<Double> rule_address_xy;
    private Long rule_handle_time;
    private int level_id;
    /**
     * This is the only field given an explicit start value. That value, 0, matches none of the
     * listed codes and is also what the other int fields hold when unset.
     */
    private int appeal_status = 0;//异常申诉 1:已申诉 2:复核通过 3:复核不通过

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<Double> getAddress_xy() {
        return address_xy;
    }

    public void setAddress_xy(ArrayList<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHandle_distance() {
        return handle_distance;
    }

    public void setHandle_distance(int handle_distance) {
        this.handle_distance = handle_distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus_type() {
        return status_type;
    }

    public void setStatus_type(int status_type) {
        this.status_type = status_type;
    }

    public int getAppeal_day() {
        return appeal_day;
    }

    public void setAppeal_day(int appeal_day) {
        this.appeal_day = appeal_day;
    }

    public ArrayList<Double> getRule_address_xy() {
        return rule_address_xy;
    }

    public void setRule_address_xy(ArrayList<Double> rule_address_xy) {
        this.rule_address_xy = rule_address_xy;
    }

    public Long getRule_handle_time() {
        return rule_handle_time;
    }

    public void setRule_handle_time(Long rule_handle_time) {
        this.rule_handle_time = rule_handle_time;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }
}
