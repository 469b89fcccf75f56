package com.dalrinor.webviewplugin.model.nati;

/**
 * A contact the page asks to save: name and mobiles (comma separated).
 */
public class ContactBean {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
