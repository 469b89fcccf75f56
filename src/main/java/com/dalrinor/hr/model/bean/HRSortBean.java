package com.dalrinor.hr.model.bean;

import java.io.Serializable;

/**
 * 候选人筛选项：sortCategory 1 按职位，2 按阶段；title 为分组标题
 */
public class HRSortBean implements Serializable {
    private long id;
    private String value;
    private boolean check;
    private int sortCategory;
    private boolean title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getSortCategory() {
        return sortCategory;
    }

    public void setSortCategory(int sortCategory) {
        this.sortCategory = sortCategory;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public HRSortBean(long id, String value, boolean check, int sortCategory, boolean title) {
        this.id = id;
        this.value = value;
        this.check = check;
        this.sortCategory = sortCategory;
        this.title = title;
    }
}
