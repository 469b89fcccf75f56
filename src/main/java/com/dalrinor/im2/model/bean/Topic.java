/*
 * Holds a topic record (ID, title, text and a type code, 1 or 2 by the field comment) and is
 * Serializable. The two factories differ only in the type they stamp, while the constructors let
 * callers set any type directly.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class Topic implements Serializable {

    private String topicId;    //记录根标识 ID
    private String title;    //记录标题
    private String text;       //记录文本内容

    /*
    1为创建会议，2为回复会议
     */
    private int topicType;

    public Topic() {
    }

    /**
     * Sets all four fields with no check on the type value.
     */
    public Topic(String topicId, String title, String text, int topicType) {
        this.topicId = topicId;
        this.title = title;
        this.text = text;
        this.topicType = topicType;
    }

    /**
     * Leaves text null; its argument order (type, title, ID) differs from the four-argument
     * constructor.
     */
    public Topic(int topicType, String title, String topicId) {
        this.topicType = topicType;
        this.title = title;
        this.topicId = topicId;
    }

    /**
     * Stamps type 1. Its parameter order is title, text, ID, while topicReply takes title, ID,
     * text; all three are Strings, so a mixed-up call still compiles.
     */
    public static Topic topicCreate(String title, String text, String topicId) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setText(text);
        topic.setTopicId(topicId);
        topic.setTopicType(1);
        return topic;
    }

    /**
     * Stamps type 2 and fills the same three fields as topicCreate.
     */
    public static Topic topicReply(String title, String topicId, String text) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setTopicId(topicId);
        topic.setText(text);
        topic.setTopicType(2);
        return topic;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    @Override
    public String toString() {
        return "Topic{" +
                "topicId='" + topicId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", topicType=" + topicType +
                '}';
    }
}
