/*
 * Reminder detail record: every RemindBean field plus the full RemindRule settings, filled from
 * the detail request's reply.
 */
package com.dalrinor.remind.model.bean;

/**
 * 提醒详情的数据结构
 * 多了规则的详细设置
 */
public class RemindDetailBean extends RemindBean {

    private RemindRule remind_rule;

    public RemindRule getRemind_rule() {
        return remind_rule;
    }

    public void setRemind_rule(RemindRule remind_rule) {
        this.remind_rule = remind_rule;
    }
}
