package com.dalrinor.hr.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 工资表的操作子行
 */
public class ManagerSalarySubItem implements MultiItemEntity {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
