package com.dalrinor.hr.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 工资表分组标题行
 */
public class ManagerSalaryTitle implements MultiItemEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
