/*
 * Holds a group's name, order and description in public fields. They are set all at once by the
 * three-argument constructor, or one by one after the empty one, and toString prints all three.
 */
package com.dalrinor.crm2.sale.model.request.dto;

public class InsertGroupModel {
    public String name;     // 分组名称
    public int order;       // 组排序
    public String description;  // 组描述

    public InsertGroupModel(String name, int order, String description) {
        this.name = name;
        this.order = order;
        this.description = description;
    }

    /**
     * Leaves name and description null and order 0.
     */
    public InsertGroupModel() {

    }

    @Override
    public String toString() {
        return "InsertGroupModel{" +
                "name='" + name + '\'' +
                ", order=" + order +
                ", description='" + description + '\'' +
                '}';
    }
}
