/*
 * Holds the body of a topic-card message, copied from a Topic bean, and turns it into a one-line
 * preview. toTopicContent copies text, title, topic id and type and attaches the message id. That
 * id is transient, so Java serialization skips it. getDescribe chooses the preview wording from
 * topicType.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.bean.Topic;

import java.io.Serializable;

public class DBTopicContent extends DBBasicContent implements Serializable {
    private transient String msgId;
    private String topicId;
    private String title;
    private String text;
    private Integer topicType;

    public DBTopicContent() {
    }

    public DBTopicContent(String msgId) {
        this.msgId = msgId;
    }

    public DBTopicContent(String msgId, String topicId, String title, String text, Integer topicType) {
        this.msgId = msgId;
        this.topicId = topicId;
        this.title = title;
        this.text = text;
        this.topicType = topicType;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getTopicType() {
        return this.topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    /**
     * topic must be non-null; its fields are copied as they are, nulls included.
     */
    public static DBTopicContent toTopicContent(String msgId, Topic topic) {
        DBTopicContent topicContent = new DBTopicContent();
        topicContent.setMsgId(msgId);
        topicContent.setText(topic.getText());
        topicContent.setTitle(topic.getTitle());
        topicContent.setTopicId(topic.getTopicId());
        topicContent.setTopicType(topic.getTopicType());
        return topicContent;
    }

    @Override
    public String toString() {
        return "DBTopicContent{" +
                "msgId='" + msgId + '\'' +
                ", topicId='" + topicId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", topicType=" + topicType +
                '}';
    }

    @Override
    public String getDescribe() {
        // Starts as an empty string, so a non-null topicType other than 1 or 2 gives an empty
        // preview.
        String describe = "";
        if (topicType != null){
            // Type 1 gives "发表了 #title#" and type 2 gives "回复了 #title#". For example, topicType 2
            // with title "News" yields "回复了 #News#". A null title prints as "null" through string
            // concatenation.
            switch (topicType){
                case 1:
                    describe = "发表了 #" + title + "#";
                    break;
                case 2:
                    describe = "回复了 #" + title + "#";
                    break;
            }
        }else {
            // Only a missing topicType falls back to this generic label.
            describe = "话题";
        }
        return describe;
    }
}
