/*
 * Holds one reminder as a plain serializable data object, with public fields mirrored by getters
 * and setters. Fields can be read and written either directly or through the accessors, and
 * RemindDetailBean extends it with the full rule settings.
 */
package com.dalrinor.remind.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a boxed type or a reference, so any of them stays null until it is set.
 */
public class RemindBean implements Serializable {

    /**
     * Reminder id, the value that the detail, edit, status and delete request paths are built
     * from.
     */
    public Long              id;
    public Long              relation_id;//关联ID
    public Integer           relation_module; //关联模块
    public String            remind_content; //提醒内容
    /**
     * Start and end times are stored as Long while remind_time is a String, so they are read and
     * set separately.
     */
    public Long              remind_end_time;  //提醒结束时间
    public String            remind_rule_description; //提醒规则描述
    public Long              remind_start_time; //提醒开始时间
    public Integer           remind_status; //提醒状态
    public String            remind_time; //提醒时间
    public String            remind_title;//提醒主题
    public Integer           remind_type; // 提醒类型
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through this bean.
     */
    public List<Long>        remind_uids;//提醒人员

    public Long getId() {
        return id;
    }

    public Long getRelation_id() {
        return relation_id;
    }

    public Integer getRelation_module() {
        return relation_module;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public Long getRemind_end_time() {
        return remind_end_time;
    }

    public String getRemind_rule_description() {
        return remind_rule_description;
    }

    public Long getRemind_start_time() {
        return remind_start_time;
    }

    public Integer getRemind_status() {
        return remind_status;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public String getRemind_title() {
        return remind_title;
    }

    public Integer getRemind_type() {
        return remind_type;
    }

    public List<Long> getRemind_uids() {
        return remind_uids;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_module(Integer relation_module) {
        this.relation_module = relation_module;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public void setRemind_end_time(Long remind_end_time) {
        this.remind_end_time = remind_end_time;
    }

    public void setRemind_rule_description(String remind_rule_description) {
        this.remind_rule_description = remind_rule_description;
    }

    public void setRemind_start_time(Long remind_start_time) {
        this.remind_start_time = remind_start_time;
    }

    /**
     * Takes a primitive int, so passing a null Integer throws NullPointerException during
     * unboxing, although the field itself can still be null if this setter is never called.
     */
    public void setRemind_status(int remind_status) {
        this.remind_status = remind_status;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    /**
     * Same unboxing rule as setRemind_status: a null Integer argument fails, and an unset field
     * stays null.
     */
    public void setRemind_type(int remind_type) {
        this.remind_type = remind_type;
    }

    public void setRemind_uids(List<Long> remind_uids) {
        this.remind_uids = remind_uids;
    }
}
