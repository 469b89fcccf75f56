package com.dalrinor.im2.controller.bean;

/**
 * A member of a group chat; isAdmin is 1 for an administrator.
 */
public class GroupMember {

    private String userId;
    private int isAdmin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
