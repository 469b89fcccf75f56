/*
 * Holds a topic message payload and turns it into a one-line summary. toTopicContent copies the
 * fields of a Topic under a given message id, and getDescribe picks a prefix by topicType. msgId
 * is transient, while the other fields are not.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.im2.model.bean.Topic;

public class DBTopicContent extends DBBasicContent {

    private transient String msgId;
    private String topicId;
    private String title;
    private String text;
    private Integer topicType;

    public DBTopicContent(){

    }

    public DBTopicContent(String msgId, String topicId, String title, String text, Integer topicType) {
        this.msgId = msgId;
        this.topicId = topicId;
        this.title = title;
        this.text = text;
        this.topicType = topicType;
    }

    public DBTopicContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * topic must be non-null; all four of its fields are copied as given, including nulls.
     */
    public static DBTopicContent toTopicContent(String mMessageId, Topic topic) {
        DBTopicContent topicContent = new DBTopicContent();
        topicContent.setMsgId(mMessageId);
        topicContent.setText(topic.getText());
        topicContent.setTitle(topic.getTitle());
        topicContent.setTopicId(topic.getTopicId());
        topicContent.setTopicType(topic.getTopicType());
        return topicContent;
    }

    @Override
    public String getDescribe() {
        String result = "";
        // Type 1 gives "发表了 #title#" and type 2 gives "回复了 #title#", so title "abc" with type 2
        // reads "回复了 #abc#". Any other non-null type gives "", and a null title prints as "null".
        if(topicType != null){
            switch (topicType){
                case  1:
                    result += "发表了 #" + title + "#";
                    break;
                case  2:
                    result += "回复了 #" + title + "#";
                    break;
            }
        }else{
            // Only a missing topicType falls back to the generic label.
            result += "话题";
        }
        return result;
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
}
