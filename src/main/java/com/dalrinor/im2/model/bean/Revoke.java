/*
 * Holds one server push about a message: the message ID, a push type code and the push time, with
 * isRevoke telling whether the push is a recall.
 */
package com.dalrinor.im2.model.bean;

public class Revoke {

    private String msgId;    //服务器推送消息 ID。
    private int handleType; //COM 推送类型 1：撤回消息推送。
    private long handleTime; //服务器推送时间。

    public long getHandleTime() {
        return handleTime;
    }

    public int getHandleType() {
        return handleType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Only handleType 1 counts; a new instance has 0 and so is not a recall.
     */
    public boolean isRevoke() {
        return handleType == 1;
    }

    public void setHandleTime(long handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "Revoke{" +
                "msgId='" + msgId + '\'' +
                ", handleType=" + handleType +
                ", handleTime=" + handleTime +
                '}';
    }
}
