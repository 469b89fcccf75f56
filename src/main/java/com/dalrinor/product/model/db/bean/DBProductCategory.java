package com.dalrinor.product.model.db.bean;

import java.io.Serializable;

public class DBProductCategory implements Serializable {

    private Long id;
    private String name;
    private String description;
    private Long parent_id;
    private Integer level;
    private Boolean is_leaf;
    private Boolean is_system;
    private Long form_id;
    private Integer order;

    public DBProductCategory() {
    }

    public DBProductCategory(Long id) {
        this.id = id;
    }

    public DBProductCategory(Long id, String name, String description, Long parent_id, Integer level, Boolean is_leaf, Boolean is_system, Long form_id, Integer order) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.parent_id = parent_id;
        this.level = level;
        this.is_leaf = is_leaf;
        this.is_system = is_system;
        this.form_id = form_id;
        this.order = order;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getIs_leaf() {
        return is_leaf;
    }

    public void setIs_leaf(Boolean is_leaf) {
        this.is_leaf = is_leaf;
    }

    public Boolean getIs_system() {
        return is_system;
    }

    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    public Long getForm_id() {
        return form_id;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

}
