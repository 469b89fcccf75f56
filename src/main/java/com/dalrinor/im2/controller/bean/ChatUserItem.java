/*
 * Mutable holder pairing an int type and a title with a DBUserInfo. With no constructor, all three
 * start at 0 or null and are filled only through setters; the type is its own field, not
 * BaseChatItem's.
 */
package com.dalrinor.im2.controller.bean;

import com.dalrinor.user.model.database.entity.DBUserInfo;

public class ChatUserItem {
    private int type;
    private String title;
    private DBUserInfo userInfo;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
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
