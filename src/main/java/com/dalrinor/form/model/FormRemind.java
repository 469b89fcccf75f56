/*
 * Serializable reminder record: id, uid list, start time, content, a RemindRule and a second total
 * uid list, behind plain getters and setters. The two list setters turn null into a new empty
 * ArrayList, so a list set through them is never null, though both getters return null before any
 * set.
 */
package com.dalrinor.form.model;

import com.dalrinor.remind.model.bean.RemindRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:提醒
 */

public class FormRemind implements Serializable {

    private Long id;
    private List<Long> remind_uids;
    /**
     * Boxed, so it is null until set.
     */
    private Long remind_start_time;
    private String remind_content;
    private RemindRule remind_rule;
    private List<Long> totalUids;

    public Long getId() {
        return id;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public RemindRule getRemind_rule() {
        return remind_rule;
    }

    public Long getRemind_start_time() {
        return remind_start_time;
    }

    public List<Long> getRemind_uids() {
        return remind_uids;
    }

    public List<Long> getTotalUids() {
        return totalUids;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public void setRemind_rule(RemindRule remind_rule) {
        this.remind_rule = remind_rule;
    }

    public void setRemind_start_time(Long remind_start_time) {
        this.remind_start_time = remind_start_time;
    }

    /**
     * A non-null list is kept by reference, so later changes made by the caller show here.
     */
    public void setRemind_uids(List<Long> remind_uids) {
        if(remind_uids == null) {
            this.remind_uids = new ArrayList<>();
        }else {
            this.remind_uids = remind_uids;
        }
    }

    public void setTotalUids(List<Long> totalUids) {
        if(totalUids == null) {
            this.totalUids = new ArrayList<>();
        }else {
            this.totalUids = totalUids;
        }
    }

    /**
     * Labels itself Remind and omits id and totalUids.
     */
    @Override
    public String toString() {
        return "Remind{" +
                "remind_uids=" + remind_uids +
                ", remind_start_time=" + remind_start_time +
                ", remind_content='" + remind_content + '\'' +
                ", remind_rule=" + remind_rule +
                '}';
    }

}
