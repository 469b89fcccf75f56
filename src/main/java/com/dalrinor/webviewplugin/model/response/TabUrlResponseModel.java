package com.dalrinor.webviewplugin.model.response;

/**
 * A tab of a web page with tabs: its title and url.
 */
public class TabUrlResponseModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
