/*
 * A serializable bean over DBRuleRecycle with an id, an action time and a rule type string, all
 * inherited. The getter for the rule type string returns the parent's result, while every other
 * accessor reaches the field directly.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSRuleRecycle extends DBRuleRecycle implements Serializable {

    public DBSRuleRecycle() {
    }

    public DBSRuleRecycle(Long id) {
        this.id = id;
    }

    public DBSRuleRecycle(Long id, Long action_time, String ruleTypeString) {
        this.id = id;
        this.action_time = action_time;
        this.ruleTypeString = ruleTypeString;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getAction_time() {
        return this.action_time;
    }

    @Override
    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    /**
     * Returns DBRuleRecycle's getter result rather than the field itself.
     */
    @Override
    public String getRuleTypeString() {
        return super.getRuleTypeString();
    }

    @Override
    public void setRuleTypeString(String ruleTypeString) {
        this.ruleTypeString = ruleTypeString;
    }
    
}
