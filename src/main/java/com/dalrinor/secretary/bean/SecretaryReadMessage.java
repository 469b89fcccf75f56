/*
 * Plain holder of a notify type, a module type and an update time, each starting at 0 rather than
 * null, so an unset field reads as 0; nothing here checks the values.
 */
package com.dalrinor.secretary.bean;

public class SecretaryReadMessage {

    private int notifyType = 0;
    private int moduleType = 0;
    private long updateTime = 0;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
