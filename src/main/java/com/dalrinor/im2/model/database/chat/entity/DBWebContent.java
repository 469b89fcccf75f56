package com.dalrinor.im2.model.database.chat.entity;

/**
 * Web link message content. msgId is transient, so Gson leaves it out of the serialized body.
 */
public class DBWebContent extends DBBasicContent {

    private transient String msgId;
    private String url;
    private String title;
    private String text;
    private String img;

    public DBWebContent() {
    }

    public DBWebContent(String msgId, String url, String title, String text, String img) {
        this.msgId = msgId;
        this.url = url;
        this.title = title;
        this.text = text;
        this.img = img;
    }

    @Override
    public String getDescribe() {
        return "[链接]" + (title == null ? "" : title);
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
