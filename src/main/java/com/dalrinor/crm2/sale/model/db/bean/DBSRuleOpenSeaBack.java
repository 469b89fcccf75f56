/*
 * A serializable bean over DBRuleOpenSeaBack holding an id, a using flag, an action time and a
 * reason list string, all of them inherited fields. Setters write these fields directly, and so do
 * the getters, except getReasonListString, which returns the parent's result.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSRuleOpenSeaBack extends DBRuleOpenSeaBack implements Serializable {

    public DBSRuleOpenSeaBack() {
    }

    public DBSRuleOpenSeaBack(Long id) {
        this.id = id;
    }

    /**
     * is_using is a Boolean, so it may be null, and unboxing it in a condition would throw.
     */
    public DBSRuleOpenSeaBack(Long id, Boolean is_using, Long action_time,
            String reasonListString) {
        this.id = id;
        this.is_using = is_using;
        this.action_time = action_time;
        this.reasonListString = reasonListString;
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
    public Boolean getIs_using() {
        return this.is_using;
    }

    @Override
    public void setIs_using(Boolean is_using) {
        this.is_using = is_using;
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
     * Goes through DBRuleOpenSeaBack's getter, while the setter below writes the field directly.
     */
    @Override
    public String getReasonListString() {
        return super.getReasonListString();
    }

    @Override
    public void setReasonListString(String reasonListString) {
        this.reasonListString = reasonListString;
    }
    
}
