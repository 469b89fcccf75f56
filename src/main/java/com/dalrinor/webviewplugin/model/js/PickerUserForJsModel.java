package com.dalrinor.webviewplugin.model.js;

/**
 * A picked person (type 0) or department (type 1) given back to the page.
 */
public class PickerUserForJsModel {

    private long id;
    private int type;
    private String name;
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
