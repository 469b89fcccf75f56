package com.dalrinor.view.dropdownmenu.submenu.vo;

public class TabBean {
    private int id;
    private String title;
    private int iconId;

    public TabBean(int id, String title, int iconId) {
        this.id = id;
        this.title = title;
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }
}
