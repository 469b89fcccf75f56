package com.dalrinor.splash.star;

/** The splash picture the server offers: its version, title, image and linked page. */
public class StarBean {
    private int version;
    private String title;
    private String image;
    private String content_url;

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent_url() {
        return content_url;
    }
}
