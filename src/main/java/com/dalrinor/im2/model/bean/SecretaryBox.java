package com.dalrinor.im2.model.bean;

/**
 * A row of the to-do list: its kind, title, text, icon (a drawable name) and unread count.
 * Rows sort by kind, so the list keeps the same order of kinds whatever order they were added in.
 */
public class SecretaryBox implements Comparable<SecretaryBox> {

    private int type;
    private String title;
    private String describe;
    private String icon;
    private int unread;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    @Override
    public int compareTo(SecretaryBox other) {
        return Integer.compare(type, other.type);
    }
}
