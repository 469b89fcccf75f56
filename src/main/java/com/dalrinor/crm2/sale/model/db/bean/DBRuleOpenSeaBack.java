/*
 * Holds an enabled flag, an action time and a list of reason rules kept both as JSON text
 * (reasonListString) and as parsed objects (reason_list). stringList parses the text once and
 * getReasonListString serialises the list once, each caching its result. getReasonStrList builds
 * on stringList to return just the reason strings.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.BackToOpenSeaReasonRule;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DBRuleOpenSeaBack implements Serializable {

    // model id
    protected Long id;

    // 启用还是禁用
    protected Boolean is_using;
    // 动作发生时间
    protected Long action_time;

    protected String reasonListString;

    public Long getAction_time() {
        return action_time;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIs_using() {
        return is_using;
    }

    public String getReasonListString() {
        if (reasonListString == null){
            reasonListString = JSONUtils.toJson(reason_list);
        }
        return reasonListString;
    }

    /**
     * Calls stringList first so that reason_list is filled before the loop reads the field; each
     * rule adds its reason in list order. When ListUtils.isEmpty reports no rules, the result is a
     * new empty list.
     */
    public List<String> getReasonStrList(){
        List<String> reasonStringList = new ArrayList<>();
        if (!ListUtils.isEmpty(stringList())){
            for (BackToOpenSeaReasonRule rule : reason_list){
                reasonStringList.add(rule.reason);
            }
        }
        return reasonStringList;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_using(Boolean is_using) {
        this.is_using = is_using;
    }

    public void setReasonListString(String reasonListString) {
        this.reasonListString = reasonListString;
    }

    /**
     * Parses reasonListString into rule objects on the first call and caches them; a later
     * setReasonListString does not reset the cached list.
     */
    public List<BackToOpenSeaReasonRule> stringList() {
        if (reason_list == null){
            Type type = new TypeToken<List<BackToOpenSeaReasonRule>>(){}.getType();
            reason_list = (List<BackToOpenSeaReasonRule>) JSONUtils.fromJson(reasonListString,type);
        }
        return reason_list;
    }



    private List<BackToOpenSeaReasonRule> reason_list;


    public DBRuleOpenSeaBack() {
    }

    public DBRuleOpenSeaBack(Long id) {
        this.id = id;
    }

    public DBRuleOpenSeaBack(Long id,Boolean is_using, Long action_time, String reasonListString) {
        this.id = id;
        this.is_using = is_using;
        this.action_time = action_time;
        this.reasonListString = reasonListString;
    }
}
