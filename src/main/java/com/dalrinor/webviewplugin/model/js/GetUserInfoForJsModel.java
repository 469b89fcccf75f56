package com.dalrinor.webviewplugin.model.js;

/**
 * A person (type 0) or a department (type 1) given back to the page.
 */
public class GetUserInfoForJsModel {

    private long id;
    private String name;
    private int type;
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
