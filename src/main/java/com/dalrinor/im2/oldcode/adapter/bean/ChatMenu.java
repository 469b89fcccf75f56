/*
 * Immutable pair of an int rId and a menu name, set only by the constructor. rId is read back
 * through getRid.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public class ChatMenu {
    private int rId;
    private String menuName;

    public ChatMenu(int rId,String menuName){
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
