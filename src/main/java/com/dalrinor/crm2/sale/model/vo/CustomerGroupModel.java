/*
 * Serializable customer group entry with name, display order, description, system flag, group type
 * and user id; two groups are equal when their ids match.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;

/**
 * 客戶分组cell
 */
public class CustomerGroupModel implements Serializable{
    public long id; //自动生成
    public String name; //名称
    public int order; //顺序
    public String description; //描述
    public boolean is_system; //是否系统
    //0：自定义，1：流水线，2：业务阶段
    //系统分组也分上述三类，其中隐藏一些分组
    public int group_type; //0:自定义分组
    public long uid;
    public CustomerGroupModel(){

    }

    @Override
    public boolean equals(Object o) {
        // Compares only id, so a renamed or reordered copy of a group still equals the original;
        // null and other types give false.
        if(o instanceof CustomerGroupModel){
            CustomerGroupModel model = (CustomerGroupModel)o;
            return model.id == this.id;
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "CustomerGroupModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", description='" + description + '\'' +
                ", is_system=" + is_system +
                ", group_type=" + group_type +
                ", uid=" + uid +
                '}';
    }

    /**
     * Fills every field; the no-argument constructor instead leaves numbers at 0, is_system false
     * and strings null.
     */
    public CustomerGroupModel(long id, String name, int order, String description, boolean is_system, int group_type, long uid) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.description = description;
        this.is_system = is_system;
        this.group_type = group_type;
        this.uid = uid;
    }
}
