/*
 * Holds an int id and a name for one chat menu item; both are set only by the constructor.
 */
package com.dalrinor.im.bean;

/**
 * 聊天菜单项
 */
public class ChatMenu {

    private int rId;
    private String menuName;

    public ChatMenu(int rId, String menuName) {
        this.rId = rId;
        this.menuName = menuName;
    }

    public int getRid(){
        return rId;
    }

    public String getMenuName(){
        return menuName;
    }
}
