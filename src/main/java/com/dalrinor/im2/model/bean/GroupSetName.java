/*
 * Carries a new group name for one group id, together with gNPinyin, gNPYHead and a lastUpdateTime
 * value, as plain fields behind getters and setters.
 */
package com.dalrinor.im2.model.bean;

public class GroupSetName {
    private String gName;
    private String gNPinyin;
    private String gNPYHead;
    private String groupId;
    private long lastUpdateTime;

    public String getGroupId() {
        return groupId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Accessors keep a lowercase g after get and set. Under JavaBeans naming, getgName maps to the
     * property gName. Renaming it to getGName would map to GName and no longer match the field
     * name for tools that bind by property.
     */
    public String getgNPYHead() {
        return gNPYHead;
    }

    public String getgNPinyin() {
        return gNPinyin;
    }

    public String getgName() {
        return gName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setgNPYHead(String gNPYHead) {
        this.gNPYHead = gNPYHead;
    }

    public void setgNPinyin(String gNPinyin) {
        this.gNPinyin = gNPinyin;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }


    @Override
    public String toString() {
        return "GroupSetName{" +
                "gName='" + gName + '\'' +
                ", gNPinyin='" + gNPinyin + '\'' +
                ", gNPYHead='" + gNPYHead + '\'' +
                ", groupId='" + groupId + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }

    public GroupSetName() {
    }
}
