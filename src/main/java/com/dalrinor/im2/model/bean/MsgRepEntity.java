/*
 * Carries a message id together with an oldMsgId, a timestamp, an int type and a shouldRecvNum
 * count, as plain fields with getters and setters.
 */
package com.dalrinor.im2.model.bean;

public class MsgRepEntity {
    private String msgId;
    /**
     * A second message id kept apart from msgId, so one object can hold both ids at once.
     */
    private String oldMsgId;
    private long timestamp;
    private int type;
    private int shouldRecvNum;

    public String getMsgId() {
        return msgId;
    }

    public String getOldMsgId() {
        return oldMsgId;
    }

    public int getShouldRecvNum() {
        return shouldRecvNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOldMsgId(String oldMsgId) {
        this.oldMsgId = oldMsgId;
    }

    public void setShouldRecvNum(int shouldRecvNum) {
        this.shouldRecvNum = shouldRecvNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MsgRepEntity{" +
                "msgId='" + msgId + '\'' +
                ", oldMsgId='" + oldMsgId + '\'' +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", shouldRecvNum=" + shouldRecvNum +
                '}';
    }

    /**
     * This no-argument constructor is the only one, so every field starts null or 0 until its
     * setter runs.
     */
    public MsgRepEntity() {
    }
}
