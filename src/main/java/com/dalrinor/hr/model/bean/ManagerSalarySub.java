package com.dalrinor.hr.model.bean;

import java.io.Serializable;

/**
 * 工资表的子项（发送、重命名、删除）
 */
public class ManagerSalarySub implements Serializable {
    private long id;
    private String name;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ManagerSalarySub(long id, String name, int status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }
}
