/*
 * Carries a source id, a message code and an update id as a plain bean. All three are set only
 * through setters, since the sole constructor takes no arguments.
 */
package com.dalrinor.im2.model.bean;

public class IMMessageAllRead {
    private String sourceId;
    private int messageCode;
    /**
     * Kept as a long, matching the update ids in IMConfig and IMConfigOffline.
     */
    private long updateId;

    public int getMessageCode() {
        return messageCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String toString() {
        return "IMMessageAllRead{" +
                "sourceId='" + sourceId + '\'' +
                ", messageCode=" + messageCode +
                ", updateId=" + updateId +
                '}';
    }

    public IMMessageAllRead() {
    }
}
