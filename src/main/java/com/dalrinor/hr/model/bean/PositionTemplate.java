package com.dalrinor.hr.model.bean;

import java.io.Serializable;

/**
 * 职位模板
 */
public class PositionTemplate implements Serializable {
    private long id;
    private String name;
    private String image_url;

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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
