package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

/**
 * One entry of a website template block: an image, a title and a description.
 */
public class WebsiteTemplateInBean implements Serializable {

    private String img;
    private String title;
    private String description;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
