package com.dalrinor.im2.model.bean;

/**
 * The text of one message, for the message search.
 */
public class SearchTextContent {

    private String msgId;
    private String text;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
