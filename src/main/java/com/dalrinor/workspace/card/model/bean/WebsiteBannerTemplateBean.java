package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

/**
 * One image of the website banner.
 */
public class WebsiteBannerTemplateBean implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
