/*
 * A serializable filter entry whose field name, three module codes, order value, system flag and
 * form id are inherited from DBFilter and passed through the accessors unchanged. It is built
 * empty, with only an id, or with all eight values.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSFilter extends DBFilter implements Serializable {

    public DBSFilter() {
    }

    @Override
    public String getField_name() {
        return field_name;
    }

    @Override
    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    @Override
    public Integer getFilter_module() {
        return filter_module;
    }

    @Override
    public void setFilter_module(Integer filter_module) {
        this.filter_module = filter_module;
    }

    @Override
    public Long getForm_id() {
        return form_id;
    }

    @Override
    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A Boolean wrapper that may be null, so callers that unbox it need a null check.
     */
    @Override
    public Boolean getIs_system() {
        return is_system;
    }

    @Override
    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    @Override
    public Integer getModule() {
        return module;
    }

    @Override
    public void setModule(Integer module) {
        this.module = module;
    }

    /**
     * Returns the stored position as set. Nothing here sorts filters or checks that order values
     * are unique.
     */
    @Override
    public Integer getOrder() {
        return order;
    }

    @Override
    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public Integer getView_module() {
        return view_module;
    }

    @Override
    public void setView_module(Integer view_module) {
        this.view_module = view_module;
    }

    public DBSFilter(Long id) {
        this.id = id;
    }

    /**
     * module, filter_module, order and view_module are all Integer, so mixing up their positions
     * compiles. The module codes are stored as given, with no range check.
     */
    public DBSFilter(Long id, Integer module, Integer filter_module, String field_name, Integer order, Boolean is_system, Integer view_module, Long form_id) {
        this.id = id;
        this.module = module;
        this.filter_module = filter_module;
        this.field_name = field_name;
        this.order = order;
        this.is_system = is_system;
        this.view_module = view_module;
        this.form_id = form_id;
    }
}
