/*
 * Pairs a boxed Long id, null when unset, with a list of WebsiteBannerTemplateBean entries. The
 * setter stores the given list itself rather than a copy.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;
import java.util.List;

public class WebsiteBannerBean implements Serializable {

    private Long id;
    private List<WebsiteBannerTemplateBean> template;

    public Long getId() {
        return id;
    }

    public List<WebsiteBannerTemplateBean> getTemplate() {
        return template;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTemplate(List<WebsiteBannerTemplateBean> template) {
        this.template = template;
    }
}
