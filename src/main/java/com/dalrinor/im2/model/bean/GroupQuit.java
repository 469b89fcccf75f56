package com.dalrinor.im2.model.bean;

/**
 * Someone left a group, or was removed (quitType says which).
 */
public class GroupQuit {

    private String groupId;
    private String userId;
    private Integer quitType;
    private Long lastUpdateTime;

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getQuitType() {
        return quitType;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
