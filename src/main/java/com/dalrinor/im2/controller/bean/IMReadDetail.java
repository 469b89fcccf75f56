package com.dalrinor.im2.controller.bean;

import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * A row of the read list: a title (item type 1) or a reader (item type 2).
 */
public class IMReadDetail {

    private int itemType;
    private String title;
    private DBUserInfo bean;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public DBUserInfo getBean() {
        return bean;
    }
}
