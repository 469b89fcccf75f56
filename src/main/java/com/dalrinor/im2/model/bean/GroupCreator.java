/*
 * Records a change of a group's creator: the group id, the creator before and after, and a
 * lastUpdateTime value, all as plain fields with matching getters and setters.
 */
package com.dalrinor.im2.model.bean;

public class GroupCreator {
    private String groupId;
    private String oldCreator;
    private String newCreator;
    private long lastUpdateTime;

    public String getGroupId() {
        return groupId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNewCreator() {
        return newCreator;
    }

    public String getOldCreator() {
        return oldCreator;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    @Override
    public String toString() {
        return "GroupCreator{" +
                "groupId='" + groupId + '\'' +
                ", oldCreator='" + oldCreator + '\'' +
                ", newCreator='" + newCreator + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }

    /**
     * This no-argument constructor is the only one, so every field starts null or 0 and must be
     * filled through the setters.
     */
    public GroupCreator() {
    }
}
