/*
 * Describes a discussion topic message, either a new topic or a reply to one, marked by topicType
 * 1 or 2. The static factories set that code. The constructors take their arguments in different
 * orders, and the no-arg constructor leaves it at 0.
 */
package com.dalrinor.im.bean;

/**
 * 讨论话题
 */

public class Topic {
    private String topicId;
    private String title;
    private String text;

    //1：创建话题
    //2：回复话题
    private int topicType;

    public Topic() {
    }

    public Topic(String topicId, String title, String text, int topicType) {
        this.topicId = topicId;
        this.title = title;
        this.text = text;
        this.topicType = topicType;
    }

    /**
     * Leaves text null and puts topicType first.
     */
    public Topic(int topicType, String title, String topicId) {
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
     * Argument order is title, text, id; topicReply takes title, id, text, so swapping calls
     * between them mixes id and text up.
     */
    public static Topic topicCreate(String title,String text,String topicId) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setText(text);
        topic.setTopicId(topicId);
        //1：创建话题
        topic.setTopicType(1);
        return topic;
    }

    /**
     * The id comes second here, before text.
     */
    public static Topic topicReply(String title,String topicId,String text) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setTopicId(topicId);
        topic.setText(text);
        //2：回复话题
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
