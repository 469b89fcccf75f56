/*
 * Holds one notice record (an ID, a numeric type, a title and a text) and offers three static
 * factories that each fill a different subset of fields and stamp the matching type code.
 * Instances are Serializable and mutable through setters, so a factory result can still be changed
 * afterwards.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class Notice implements Serializable {

    private String noticeId;    //记录根标识 ID
    private int noticeType;     //记录类型，1 为创建通知 2 为回复通知 3 为确认通知。
    private String title;    //记录标题
    private String text;       //记录文本内容

    /**
     * Builds a type 3 notice with ID and title only; text stays null.
     */
    public static Notice confirmNotice(String noticeId, String title) {
        Notice topic = new Notice();
        topic.setNoticeId(noticeId);
        topic.setTitle(title);
        topic.setNoticeType(3);
        return topic;
    }

    /**
     * Builds a type 1 notice with ID and text only; title stays null.
     */
    public static Notice createNotice(String noticeId, String text) {
        Notice topic = new Notice();
        topic.setNoticeId(noticeId);
        topic.setText(text);
        topic.setNoticeType(1);
        return topic;
    }

    /**
     * Builds a type 2 notice carrying all three strings.
     */
    public static Notice replyNotice(String noticeId, String title, String text) {
        Notice topic = new Notice();
        topic.setNoticeId(noticeId);
        topic.setTitle(title);
        topic.setText(text);
        topic.setNoticeType(2);
        return topic;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * Accepts any int; only the three factories keep the type within 1 to 3.
     */
    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "noticeId='" + noticeId + '\'' +
                ", noticeType=" + noticeType +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
