package com.dalrinor.user.controller.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the member picker: a member (type 1), a department (type 2) or a chat group
 * (type 3), known by its id; item holds the member's or department's row when loaded.
 */
public class UserItem implements Serializable, MultiItemEntity {
    private String id;
    private int type;
    private int isChecked;
    private Object item;
    private DBGroup group;
    private List<UserItem> children;
    private Integer total = 0;

    public static UserItem createContact(String uid) {
        UserItem userItem = new UserItem();
        userItem.setId(uid);
        userItem.setType(1);
        return userItem;
    }

    public static UserItem createDept(String deptId) {
        UserItem userItem = new UserItem();
        userItem.setId(deptId);
        userItem.setType(2);
        return userItem;
    }

    public static UserItem fromGroup(DBGroup group) {
        UserItem userItem = new UserItem();
        userItem.setId(group.getGroupId());
        userItem.setType(3);
        userItem.setGroup(group);
        return userItem;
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

    /** The picker shows members and departments in their own layouts, by type. */
    @Override
    public int getItemType() {
        return type;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public DBGroup getGroup() {
        return group;
    }

    public void setGroup(DBGroup group) {
        this.group = group;
    }

    public List<UserItem> getChildren() {
        return children;
    }

    public void setChildren(List<UserItem> children) {
        this.children = children;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
