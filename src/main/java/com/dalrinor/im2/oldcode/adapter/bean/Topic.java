/*
 * Holds a topic's id, title, text and a topicType code; the class comment gives 1 for create and 2
 * for reply. The static factories fix that code: topicCreate sets 1 and topicReply sets 2. Both
 * factories take the same three strings, but in different parameter orders.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import java.io.Serializable;

/**
 * 帖子对象
 * topicType:1 创建帖子 ；2 回复帖子
 */
public class Topic implements Serializable{

    private String topicId;
    private String title;
    private String text;
    private int topicType;

    /**
     * Leaves topicType at 0, which matches neither factory's code until setTopicType is called.
     */
    public Topic(){

    }

    public Topic(String topicId, String title, String text, int topicType) {
        this.topicId = topicId;
        this.title = title;
        this.text = text;
        this.topicType = topicType;
    }

    /**
     * Leaves text null. Its parameter order (type, title, id) differs from the four-argument
     * constructor's (id, title, text, type).
     */
    public Topic(int topicType,String title, String topicId) {
        this.topicType = topicType;
        this.title = title;
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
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

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * Takes its arguments as title, text, topicId. topicReply takes title, topicId, text, so a
     * call switched between the two without reordering would put the text into the id.
     */
    public static Topic topicCreate(String title, String text, String topicId){
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setText(text);
        topic.setTopicId(topicId);
        topic.setTopicType(1);
        return topic;
    }

    /**
     * Sets the reply code 2. Note that topicId is the second parameter here.
     */
    public static Topic topicReply(String title, String topicId, String text) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setTopicId(topicId);
        topic.setText(text);
        topic.setTopicType(2);
        return topic;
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
