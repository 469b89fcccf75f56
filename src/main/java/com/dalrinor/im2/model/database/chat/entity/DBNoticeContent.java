/*
 * Holds the content of a group notice message (notice id, title, text and a notice type code) and
 * renders a short description. toNoticeContent copies these from a Notice. getDescribe picks the
 * wording from noticeType and uses text or title depending on the case. msgId is transient, so
 * serializers that honour the modifier skip it.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.im2.model.bean.Notice;

public class DBNoticeContent extends DBBasicContent {
    /**
     * Message id carried alongside the content; transient, unlike the notice fields.
     */
    private transient String msgId;

    private String noticeId;
    private String title;
    private String text;

    /**
     * 群通知类型
     */
    private Integer noticeType;

    public DBNoticeContent() {

    }

    public String getMsgId() {
        return msgId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * notice must be non-null; its title is copied only when non-null, otherwise the new object's
     * title stays null.
     */
    public static DBNoticeContent toNoticeContent(String msgId, Notice notice) {
        DBNoticeContent noticeContent = new DBNoticeContent();
        noticeContent.setMsgId(msgId);
        noticeContent.setText(notice.getText());
        if (notice.getTitle() != null) noticeContent.setTitle(notice.getTitle());
        noticeContent.setNoticeId(notice.getNoticeId());
        noticeContent.setNoticeType(notice.getNoticeType());
        return noticeContent;
    }

    @Override public String toString() {
        return "DBNoticeContent{"
                + "msgId='"
                + msgId
                + '\''
                + ", noticeId='"
                + noticeId
                + '\''
                + ", title='"
                + title
                + '\''
                + ", text='"
                + text
                + '\''
                + ", noticeType="
                + noticeType
                + '}';
    }

    public DBNoticeContent(String msgId) {
        this.msgId = msgId;
    }

    public DBNoticeContent(String msgId, String noticeId, String title, String text, Integer noticeType) {
        this.msgId = msgId;
        this.noticeId = noticeId;
        this.title = title;
        this.text = text;
        this.noticeType = noticeType;
    }

    /**
     * A null noticeType gives "群通知". Type 1 uses text, while types 2 and 3 use title, and any
     * other value gives an empty string. For example, type 2 with title "A" yields "回复了 A". The
     * null check guards the switch, which unboxes noticeType.
     */
    @Override public String getDescribe() {
        if (noticeType != null) {
            switch (noticeType) {
            case 1:
                return "发表了 " + text;
            case 2:
                return "回复了 " + title;
            case 3:
                return "确认了 " + title;
            default:
                return "";
            }
        } else {
            return "群通知";
        }
    }

}
