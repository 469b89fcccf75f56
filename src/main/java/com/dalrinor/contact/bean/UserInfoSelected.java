package com.dalrinor.contact.bean;

import java.io.Serializable;

/**
 * 已选择的联系人: type 1 用户, 2 部门, 3 群组
 */
public class UserInfoSelected implements Serializable {

    private String id;

    private int type;

    private transient Object item;

    public UserInfoSelected() {
    }

    public UserInfoSelected(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }
}
