package com.dalrinor.im2.controller.bean;

import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * A row of a read-receipt list: a section title or a user, told apart by type.
 */
public class ChatUserInfoItem {

    private int type;
    private String title;
    private DBUserInfo userInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DBUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DBUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
