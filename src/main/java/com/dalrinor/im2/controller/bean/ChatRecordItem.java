/*
 * Standalone record item that does not extend BaseChatItem. The id is fixed by the constructor,
 * while type, count and content start at 0, 0 and null until their setters run; content can be set
 * but not read here.
 */
package com.dalrinor.im2.controller.bean;

public class ChatRecordItem {
    private int type;
    private int count;
    private String content;
    private long id;

    public ChatRecordItem(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
