package com.dalrinor.remind.model.bean;

import java.io.Serializable;

/**
 * 提醒日期选择项
 */
public class RemindDateBean implements Serializable {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
