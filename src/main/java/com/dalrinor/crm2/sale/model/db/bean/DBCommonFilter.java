/*
 * Holds a saved filter definition whose conditions exist in two forms: a JSON string, as stored,
 * and a parsed list of CommonFilterConditions. Each getter builds its own form from the other only
 * when its own is null, then caches it. So the first read fixes the value, and later changes to
 * the other form are not reflected. Only the string has a setter and a constructor parameter, so
 * the list is always derived. The remaining fields are plain accessors.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.CommonFilterConditions;

import java.io.Serializable;
import java.util.List;

public class DBCommonFilter implements Serializable {
    /**
     * Cache of the parsed conditions. It has no setter, so only getConditions fills it.
     */
    protected List<CommonFilterConditions> conditions;

    public Boolean getCan_edit() {
        return this.can_edit;
    }
    /**
     * The anonymous Gson TypeToken captures List<CommonFilterConditions> at runtime, so the parser
     * can build typed elements. The list is cached and returned as is, so a caller's edits stay in
     * this object, but a string that is already set is not updated. For example, if the object is
     * built from a one-condition string and a second condition is added to the list,
     * getConditionsString still returns the one-condition JSON.
     */
    public List<CommonFilterConditions> getConditions() {
        if (conditions == null){
            conditions = JSONUtils.fromJson(conditionsString, new TypeToken<List<CommonFilterConditions>>() {
            }.getType());
        }
        return conditions;
    }

    /**
     * Serializes conditions only when no string is held; once the string has been computed or set,
     * it is returned unchanged.
     */
    public String getConditionsString() {
        if (conditionsString == null){
            conditionsString = JSONUtils.toJson(conditions);
        }
        return conditionsString;
    }
    public Integer getFilter_module() {
        return this.filter_module;
    }
    public Long getId() {
        return this.id;
    }
    public Long getInsert_time() {
        return this.insert_time;
    }
    public Boolean getIs_default() {
        return this.is_default;
    }
    public Boolean getIs_delete() {
        return this.is_delete;
    }
    public Boolean getIs_system() {
        return this.is_system;
    }
    public Integer getModule() {
        return this.module;
    }
    public Integer getOrder() {
        return this.order;
    }
    public String getTitle() {
        return this.title;
    }
    public void setCan_edit(Boolean can_edit) {
        this.can_edit = can_edit;
    }
    /**
     * Replacing the string does not clear a list that was already parsed, so getConditions keeps
     * returning the earlier list if it was read before this call.
     */
    public void setConditionsString(String conditionsString) {
        this.conditionsString = conditionsString;
    }
    public void setFilter_module(Integer filter_module) {
        this.filter_module = filter_module;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }
    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }
    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }
    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }
    public void setModule(Integer module) {
        this.module = module;
    }
    public void setOrder(Integer order) {
        this.order = order;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    protected Long id;
    protected Integer module;
    protected Integer filter_module;
    protected String title;
    protected Boolean can_edit;
    protected Boolean is_default;
    protected Integer order;
    protected Long insert_time;
    protected Boolean is_delete;
    protected Boolean is_system;
    protected String conditionsString;


    public DBCommonFilter(){
    }

    public DBCommonFilter(Long id) {
        this.id = id;
    }

    /**
     * Takes the conditions only as JSON; the list is parsed on the first getConditions call.
     */
    public DBCommonFilter(Long id, Integer module, Integer filter_module, String title, Boolean can_edit, Boolean is_default, Integer order, Long insert_time, Boolean is_delete, Boolean is_system, String conditionsString) {
        this.id = id;
        this.module = module;
        this.filter_module = filter_module;
        this.title = title;
        this.can_edit = can_edit;
        this.is_default = is_default;
        this.order = order;
        this.insert_time = insert_time;
        this.is_delete = is_delete;
        this.is_system = is_system;
        this.conditionsString = conditionsString;
    }
}
