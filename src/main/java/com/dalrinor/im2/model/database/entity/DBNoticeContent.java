/*
 * Holds a group-notice message: notice id, title, text and a notice type whose field comment lists
 * values 1, 2 and 3. toNoticeContent copies a Notice into a new instance. getDescribe builds the
 * preview line from the type. msgId is transient and is lost in Java serialization.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.bean.Notice;

import java.io.Serializable;

public class DBNoticeContent extends DBBasicContent implements Serializable{

    /**
     * 消息Id
     */
    private transient String msgId;
    /**
     * 群通知ID
     */
    private String noticeId;
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String text;
    /**
     * 消息类型   1发表通知  2回复回执 3 已读回执
     */
    private Integer noticeType;

    public DBNoticeContent() {
    }

    /**
     * Sets only msgId; the other fields stay null, so getDescribe returns the fallback label.
     */
    public DBNoticeContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores each argument as given, without checks.
     */
    public DBNoticeContent(String msgId, String noticeId, String title, String text, Integer noticeType) {
        this.msgId = msgId;
        this.noticeId = noticeId;
        this.title = title;
        this.text = text;
        this.noticeType = noticeType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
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

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * DBNotice包装方法
     */
    public static DBNoticeContent toNoticeContent(String msgId, Notice notice){
        // A null notice throws NullPointerException at the first getter. Text, noticeId and
        // noticeType are copied as they are, nulls included.
        DBNoticeContent topicContent = new DBNoticeContent();
        topicContent.setMsgId(msgId);
        topicContent.setText(notice.getText());
        if (notice.getTitle()!=null) {
            topicContent.setTitle(notice.getTitle());
        }
        topicContent.setNoticeId(notice.getNoticeId());
        topicContent.setNoticeType(notice.getNoticeType());
        return topicContent;
    }

    @Override
    public String toString() {
        return "DBNoticeContent{" +
                "msgId='" + msgId + '\'' +
                ", noticeId='" + noticeId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", noticeType=" + noticeType +
                '}';
    }

	@Override
	public String getDescribe() {
		String describe = "";
		// Type 1 uses text; types 2 and 3 use title. For example, type 2 with title "周会" gives
		// "回复了 周会". A null text or title is joined as the word null. Any other non-null type, such
		// as 4, matches no case and returns the empty string.
		if(noticeType != null){
			switch (noticeType) {
			case 1:
				describe = "发表了 " + text;
				break;
			case 2:
				describe = "回复了 " + title;
				break;
			case 3:
				describe = "确认了 " + title;
				break;
			}
		}else {
			// Only a null noticeType reaches this fallback label.
			describe = "群通知";
		}
		return describe;
	}
}
