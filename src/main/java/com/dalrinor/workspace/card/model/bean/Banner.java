/*
 * Holds a banner's id and its list of BannerTemplate entries; the list is kept by reference and is
 * null until set.
 */
package com.dalrinor.workspace.card.model.bean;

import java.util.List;

public class Banner {
    private long id;
    private List<BannerTemplate> template;

    public long getId() {
        return id;
    }

    public List<BannerTemplate> getTemplate() {
        return template;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTemplate(List<BannerTemplate> template) {
        this.template = template;
    }


}
