/*
 * Bean that subclasses DBCommonFilter and overrides its accessors for id, module, filter_module,
 * title, the edit, default, delete and system flags, order, insert_time and the conditions string.
 * Almost every override reads or assigns the inherited field directly. The constructors build an
 * instance with no fields set, with only an id, or with every field.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSCommonFilter extends DBCommonFilter implements Serializable{

    @Override
    public Boolean getCan_edit() {
        return can_edit;
    }

    /**
     * The only getter here that forwards to the superclass instead of returning the field, so any
     * handling DBCommonFilter applies when reading conditionsString still takes effect.
     */
    @Override
    public String getConditionsString() {
        return super.getConditionsString();
    }

    @Override
    public Integer getFilter_module() {
        return filter_module;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    @Override
    public Boolean getIs_default() {
        return is_default;
    }

    @Override
    public Boolean getIs_delete() {
        return is_delete;
    }

    @Override
    public Boolean getIs_system() {
        return is_system;
    }

    @Override
    public Integer getModule() {
        return module;
    }

    /**
     * order is a boxed Integer, so comparing or sorting on it with unboxing throws
     * NullPointerException for a filter whose order was never set.
     */
    @Override
    public Integer getOrder() {
        return order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setCan_edit(Boolean can_edit) {
        this.can_edit = can_edit;
    }

    /**
     * Assigns conditionsString directly, while the matching getter reads through the superclass;
     * the two overrides therefore do not mirror each other.
     */
    @Override
    public void setConditionsString(String conditionsString) {
        this.conditionsString = conditionsString;
    }

    @Override
    public void setFilter_module(Integer filter_module) {
        this.filter_module = filter_module;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * is_default, is_delete and is_system are independent boxed flags. Setting one does not touch
     * the others, and none of them is validated here.
     */
    @Override
    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }

    @Override
    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    @Override
    public void setModule(Integer module) {
        this.module = module;
    }

    @Override
    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public DBSCommonFilter() {
    }

    /**
     * Sets only id; the other fields stay as DBCommonFilter initializes them.
     */
    public DBSCommonFilter(Long id) {
        this.id = id;
    }

    /**
     * Eleven positional arguments, with conditionsString last and passed as a raw string. module
     * and filter_module are both Integer and sit next to each other, so swapping them compiles
     * unnoticed.
     */
    public DBSCommonFilter(Long id, Integer module, Integer filter_module, String title, Boolean can_edit, Boolean is_default, Integer order, Long insert_time, Boolean is_delete, Boolean is_system, String conditionsString) {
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
