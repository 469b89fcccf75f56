package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工资表
 */
public class ManagerSalary implements Serializable {
    private long id;
    private String name;
    private int status;
    private int detail_total;
    private int sure;
    private long insert_time;
    private long send_time;
    private List<ManagerSalarySub> subs;
    private boolean firstPosition;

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

    public int getDetail_total() {
        return detail_total;
    }

    public void setDetail_total(int detail_total) {
        this.detail_total = detail_total;
    }

    public int getSure() {
        return sure;
    }

    public void setSure(int sure) {
        this.sure = sure;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public List<ManagerSalarySub> getSubs() {
        return subs;
    }

    public void setSubs(List<ManagerSalarySub> subs) {
        this.subs = subs;
    }

    public boolean isFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(boolean firstPosition) {
        this.firstPosition = firstPosition;
    }

    public boolean isSend() {
        return status == 1;
    }
}
