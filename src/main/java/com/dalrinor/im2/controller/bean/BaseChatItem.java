/*
 * Base chat item holding an int type, set by the constructor and only readable afterwards.
 */
package com.dalrinor.im2.controller.bean;

/**
 * 聊天页面他呢有的Item
 */
public class BaseChatItem {
    protected int type;

    public BaseChatItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
