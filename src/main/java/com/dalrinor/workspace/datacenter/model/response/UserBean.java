package com.dalrinor.workspace.datacenter.model.response;

/**
 * The user or department handed to the chart page as JSON.
 */
public class UserBean {

    private String id;
    private String name;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
