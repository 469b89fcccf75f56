package com.dalrinor.im2.model.bean;

/**
 * A group was dismissed.
 */
public class GroupDismiss {

    private String groupId;
    private Long lastUpdateTime;

    public String getGroupId() {
        return groupId;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
