/*
 * Serializable data holder for one product category. Its parent id, level and leaf flag place it
 * among other categories, and it also records a form id, an order, an action type and two
 * timestamps. Every field is a boxed type, so any of them may be null.
 */
package com.dalrinor.product.model.bean;

import java.io.Serializable;

public class ProductCategory implements Serializable {
    private Long id;
    private String name;
    private String description;
    private Long parent_id;
    private Integer level;
    private Boolean is_leaf;
    private Boolean is_system;
    private Long form_id;
    private Integer order;
    private Integer action_type;
    private Long action_time;
    private Long insert_time;

    /**
     * Leaves every field null.
     */
    public ProductCategory() {

    }

    public Long getAction_time() {
        return action_time;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public String getDescription() {
        return description;
    }

    public Long getForm_id() {
        return form_id;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    /**
     * Unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getIs_leaf() {
        return is_leaf;
    }

    public Boolean getIs_system() {
        return is_system;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_leaf(Boolean is_leaf) {
        this.is_leaf = is_leaf;
    }

    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Sets only the id and leaves the rest null.
     */
    public ProductCategory(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field order: action_type, insert_time and action_time
     * come between level and is_leaf. Several neighbouring parameters share a type, so a swapped
     * argument still compiles.
     */
    public ProductCategory(Long id, String name, String description, Long parent_id, Integer level, Integer action_type, Long insert_time, Long action_time, Boolean is_leaf, Boolean is_system, Long form_id, Integer order) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.parent_id = parent_id;
        this.level = level;
        this.is_leaf = is_leaf;
        this.is_system = is_system;
        this.form_id = form_id;
        this.order = order;
        this.action_type = action_type;
        this.action_time = action_time;
        this.insert_time = insert_time;
    }
}
