/*
 * Carries a notify type, a module type and an update timestamp, all starting at 0, with plain
 * getters and setters.
 */
package com.dalrinor.im2.model.bean;

public class SecretaryReadMessage {
    /**
     * The explicit zero initialisers match Java's defaults, so a new instance is all zeros until
     * set.
     */
    private int notifyType = 0;
    private int moduleType = 0;
    private long updateTime = 0;

    public SecretaryReadMessage() {
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
