/*
 * Carries the fields of a new reminder, which RemindDataManager.addRemind posts to the base
 * reminder path. RemindEditRequest reuses every field and only changes the path. relation_module
 * is also read back after success so that observers can be told which module changed.
 */
package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.remind.model.bean.RemindRule;

import java.util.List;

/**
 * 新建提醒请求
 */
public class RemindAddRequest extends BasicRequest {

    public Long relation_id;
    /**
     * Primitive int, so it is 0 when never set, and that 0 is what observers receive.
     */
    public int relation_module;
    public String remind_content;
    public RemindRule remind_rule;
    /**
     * Primitive long that defaults to 0 when never set, unlike the Long fields which stay null.
     */
    public long remind_start_time;
    public String remind_title;
    /**
     * The setter keeps the caller's list reference rather than a copy.
     */
    public List<Long> remind_uids;

    @Override
    public String getHttpRequestPath() {
        // Add goes to the bare host path with no id, since the reminder does not exist yet.
        return RemindHostUtils.getRemindHost();
    }

    public Long getRelation_id() {
        return relation_id;
    }

    public int getRelation_module() {
        return relation_module;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public RemindRule getRemind_rule() {
        return remind_rule;
    }

    public long getRemind_start_time() {
        return remind_start_time;
    }

    public String getRemind_title() {
        return remind_title;
    }

    public List<Long> getRemind_uids() {
        return remind_uids;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_module(int relation_module) {
        this.relation_module = relation_module;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public void setRemind_rule(RemindRule remind_rule) {
        this.remind_rule = remind_rule;
    }

    public void setRemind_start_time(long remind_start_time) {
        this.remind_start_time = remind_start_time;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public void setRemind_uids(List<Long> remind_uids) {
        this.remind_uids = remind_uids;
    }
}
