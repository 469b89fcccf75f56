package com.dalrinor.im2.model.database.chat.entity;

/**
 * Shake message content; it carries nothing but its message id.
 */
public class DBShakeContent extends DBBasicContent {

    private transient String msgId;

    public DBShakeContent() {
    }

    public DBShakeContent(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String getDescribe() {
        return "[抖一抖]";
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
