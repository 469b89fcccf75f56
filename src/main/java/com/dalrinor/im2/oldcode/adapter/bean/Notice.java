/*
 * Serializable notice holding an id, a numeric type, a title and a text. Three static factories
 * each set a fixed type: createNotice gives 1 with text, replyNotice gives 2 with title and text,
 * and confirmNotice gives 3 with only a title. A notice built with the no-arg constructor keeps
 * type 0.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import java.io.Serializable;

public class Notice implements Serializable {
    private String noticeId;   // 与msg_id相对应,公知，群公告，群成员修改，回复 的 iD

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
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

    /**
     * 0 unless set by a factory or by setNoticeType.
     */
    private int noticeType;
    private String title;
    private String text;

    public static Notice replyNotice(String noticeId, String title, String text) {
        Notice notice = new Notice();
        notice.setNoticeId(noticeId);
        notice.setTitle(title);
        notice.setText(text);
        notice.setNoticeType(2);
        return notice;
    }

    public static Notice createNotice(String noticeId, String text) {
        Notice notice = new Notice();
        notice.setNoticeId(noticeId);
        notice.setText(text);
        notice.setNoticeType(1);
        return notice;
    }

    public static Notice confirmNotice(String noticeId, String text) {
        Notice notice = new Notice();
        notice.setNoticeId(noticeId);
        // The text argument goes into title, so getText returns null for a confirm notice.
        notice.setTitle(text);
        notice.setNoticeType(3);
        return notice;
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
