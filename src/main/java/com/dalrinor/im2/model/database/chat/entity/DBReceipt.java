package com.dalrinor.im2.model.database.chat.entity;

/**
 * A read receipt that failed to send; msgId holds the message ids it covers.
 */
public class DBReceipt {

    private Long id;
    private String msgId;

    public DBReceipt() {
    }

    public DBReceipt(Long id, String msgId) {
        this.id = id;
        this.msgId = msgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
