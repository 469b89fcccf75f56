/*
 * Pairs a boxed Long id with a single WebsiteTemplateBean, the top of a chain that leads to
 * WebsiteTemplateInfoBean and its list of entries.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class WebsiteBean implements Serializable {

    private Long id;
    private WebsiteTemplateBean template;


    public Long getId() {
        return id;
    }

    public WebsiteTemplateBean getTemplate() {
        return template;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTemplate(WebsiteTemplateBean template) {
        this.template = template;
    }
}
