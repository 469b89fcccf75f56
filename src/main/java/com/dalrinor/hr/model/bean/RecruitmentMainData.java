package com.dalrinor.hr.model.bean;

import java.io.Serializable;

/**
 * 招聘首页的入口：图标模块 id 与数量
 */
public class RecruitmentMainData implements Serializable {
    private int iconId;
    private int count;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RecruitmentMainData(int iconId, int count) {
        this.iconId = iconId;
        this.count = count;
    }
}
