package com.dalrinor.crm.bean;

import com.dalrinor.crm.db.bean.DBCRMFollowWay;
import java.io.Serializable;

/**
 * 跟进方式: a way of following up a customer.
 */
public class FollowWay implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DBCRMFollowWay toDBCRMFollowWay() {
        return new DBCRMFollowWay(id, title);
    }


}
