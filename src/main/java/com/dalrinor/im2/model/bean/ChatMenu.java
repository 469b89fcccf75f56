/*
 * A chat menu entry that pairs a resource id with a display name.
 */
package com.dalrinor.im2.model.bean;

public class ChatMenu {

    private String menuName = null;
    private int rId;

    /**
     * The resource id comes first, before the name.
     */
    public ChatMenu(int rId, String menuName) {
        this.rId = rId;
        this.menuName = menuName;
    }


    public String getMenuName() {
        return menuName;
    }

    public int getRid() {
        return rId;
    }

}
