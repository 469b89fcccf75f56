package com.dalrinor.im2.model.bean;

/**
 * The extra of a data change notice: which data to refresh (tab) and for which group.
 */
public class TopicExtra {

    private int tab;
    private String groupId;

    public int getTab() {
        return tab;
    }

    public String getGroupId() {
        return groupId;
    }
}
