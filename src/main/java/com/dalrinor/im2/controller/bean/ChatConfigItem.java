/*
 * Chat item holding a type plus a name, a value and a checked flag, all set once in the
 * constructor. Only name and value have getters.
 */
package com.dalrinor.im2.controller.bean;

public class ChatConfigItem extends BaseChatItem {
    private String name;

    private String value;

    private boolean checked;

    public ChatConfigItem(int type, String name, String value, boolean checked) {
        super(type);
        this.name = name;
        this.value = value;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
