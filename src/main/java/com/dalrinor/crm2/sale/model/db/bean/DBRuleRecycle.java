/*
 * Holds a recycle rule record whose rule types are kept both as JSON text (ruleTypeString) and as
 * a parsed list (rule_type). Each getter fills its own form from the other the first time it is
 * needed.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DBRuleRecycle implements Serializable {

    // model id
    protected Long id;

    // 动作发生时间
    protected Long action_time;

    protected String ruleTypeString;

    public Long getAction_time() {
        return action_time;
    }

    public Long getId() {
        return id;
    }

    /**
     * Serialises rule_type once and caches the text. A setRule_type afterwards clears the cache
     * so the text is rebuilt.
     */
    public String getRuleTypeString() {
        if (ruleTypeString == null){
            ruleTypeString = JSONUtils.toJson(rule_type);
        }
        return ruleTypeString;
    }

    /**
     * Parses ruleTypeString once and caches the list; unlike setRule_type, setRuleTypeString does
     * not clear the other form, so a list already parsed is kept.
     */
    public List<RecycleRuleType> getRule_type() {
        if (rule_type == null){
            Type type = new TypeToken<List<RecycleRuleType>>(){}.getType();
            rule_type = (List<RecycleRuleType>) JSONUtils.fromJson(ruleTypeString,type);
        }
        return rule_type;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRuleTypeString(String ruleTypeString) {
        this.ruleTypeString = ruleTypeString;
    }

    public void setRule_type(List<RecycleRuleType> rule_type) {
        this.rule_type = rule_type;
        // Dropping the cached text makes getRuleTypeString serialise the new list; without this
        // step it would keep returning the text of the old list.
        this.ruleTypeString = null;
    }

    // 回收规则类型
    private List<RecycleRuleType> rule_type;

    public DBRuleRecycle() {
    }

    public DBRuleRecycle(Long id) {
        this.id = id;
    }

    /**
     * Takes the rule types as text; rule_type stays null until getRule_type parses it.
     */
    public DBRuleRecycle(Long id, Long action_time, String ruleTypeString) {
        this.id = id;
        this.action_time = action_time;
        this.ruleTypeString = ruleTypeString;
    }
}
