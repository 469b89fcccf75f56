package com.dalrinor.webviewplugin.model.nati;

/**
 * The page or app the page asks to open.
 */
public class OpenUrlModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
