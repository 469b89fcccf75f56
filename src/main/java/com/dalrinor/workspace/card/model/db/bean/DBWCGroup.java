/*
 * Plain serializable holder for one card group: id, name, sort order, description, system flag,
 * group type and owner uid. It has no logic beyond getters, setters and constructors.
 */
package com.dalrinor.workspace.card.model.db.bean;

import java.io.Serializable;

/**
 * 名片分组信息
 */
public class DBWCGroup implements Serializable {

    //分组id
    private Long id;
    //标题
    private String name;
    //排序
    private Integer order;
    //描述
    private String description;
    //是否系统
    private Boolean is_system;
    //分组类型
    private Integer group_type;
    //用户id
    private Long uid;

    public DBWCGroup() {
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getGroup_type() {
        return this.group_type;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Returns the boxed flag, which is null until set, so unboxing it straight into a condition
     * throws NullPointerException.
     */
    public Boolean getIs_system() {
        return this.is_system;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Boxed, so it is null when no order was given; sorting by it needs a null check.
     */
    public Integer getOrder() {
        return this.order;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup_type(Integer group_type) {
        this.group_type = group_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Sets only id; every other field stays null.
     */
    public DBWCGroup(Long id) {
        this.id = id;
    }

    /**
     * Assigns all seven fields in declaration order. Swapping two arguments of the same type still
     * compiles, so callers must keep the order.
     */
    public DBWCGroup(Long id, String name, Integer order, String description, Boolean is_system, Integer group_type, Long uid) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.description = description;
        this.is_system = is_system;
        this.group_type = group_type;
        this.uid = uid;
    }
}
