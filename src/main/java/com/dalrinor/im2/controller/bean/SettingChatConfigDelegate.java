/*
 * Chat settings item adding a title, a hasTop flag and a selected flag to the inherited type, all
 * fixed at construction. The two is-methods classify the item by exact, case-sensitive comparison
 * of the title with fixed labels.
 */
package com.dalrinor.im2.controller.bean;

public class SettingChatConfigDelegate extends BaseChatItem {
    private String confTitle;
    private boolean hasTop;
    private boolean selected;


    public SettingChatConfigDelegate(int type, String confTitle, boolean hasTop, boolean selected) {
        super(type);
        this.confTitle = confTitle;
        this.hasTop = hasTop;
        this.selected = selected;
    }

    public String getConfTitle() {
        return confTitle;
    }

    /**
     * A null confTitle throws NullPointerException here, since equals is called on it.
     */
    public boolean isDoNotDisturb(){
        return confTitle.equals("消息免打扰");
    }

    public boolean isTopMessage(){
        return confTitle.equals("置顶消息");
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "SettingChatConfigDelegate{" +
                "confTitle='" + confTitle + '\'' +
                ", hasTop=" + hasTop +
                ", selected=" + selected +
                ", type=" + type +
                '}';
    }
}
