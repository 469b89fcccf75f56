package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBMessageQueue": a packet that failed to send, as JSON, under its message id.
 */
public class DBMessageQueue implements Serializable {

    private String messageId;
    private String messageData;

    public DBMessageQueue() {
    }

    public DBMessageQueue(String messageId) {
        this.messageId = messageId;
    }

    public DBMessageQueue(String messageId, String messageData) {
        this.messageId = messageId;
        this.messageData = messageData;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageData() {
        return messageData;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }

}
