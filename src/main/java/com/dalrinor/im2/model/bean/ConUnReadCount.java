package com.dalrinor.im2.model.bean;

/**
 * The unread count of a conversation.
 */
public class ConUnReadCount {

    private int count;

    public int getCount() {
        return count;
    }
}
