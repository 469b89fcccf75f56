package com.dalrinor.hr.model.bean;

import java.io.Serializable;

/**
 * 员工的工资条
 */
public class UserSalary implements Serializable {
    private long id;
    private long salary_id;
    private String name;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSalary_id() {
        return salary_id;
    }

    public void setSalary_id(long salary_id) {
        this.salary_id = salary_id;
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
}
