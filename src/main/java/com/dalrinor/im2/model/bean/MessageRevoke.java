package com.dalrinor.im2.model.bean;

/**
 * The message a revoke pack takes back.
 */
public class MessageRevoke {

    private String msgId;

    public MessageRevoke(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
