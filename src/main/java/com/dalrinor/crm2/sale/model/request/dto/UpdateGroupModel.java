/*
 * Group values like those of InsertGroupModel plus the group's id, filled by the four-argument
 * constructor or field by field; toString prints all four.
 */
package com.dalrinor.crm2.sale.model.request.dto;

public class UpdateGroupModel {
    public long id;         // 分组id
    public String name;     // 分组名称
    public int order;       // 组排序
    public String description;  // 组描述

    public UpdateGroupModel(long id, String name, int order, String description) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.description = description;
    }

    /**
     * Leaves id and order at 0 and both strings null.
     */
    public UpdateGroupModel() {

    }

    @Override
    public String toString() {
        return "UpdateGroupModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", description='" + description + '\'' +
                '}';
    }
}
