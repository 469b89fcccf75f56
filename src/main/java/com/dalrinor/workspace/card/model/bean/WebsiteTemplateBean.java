/*
 * Wraps one WebsiteTemplateInfoBean content object with an Integer type code. Both are object
 * references, so either can be null when unset.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class WebsiteTemplateBean  implements Serializable {

    private WebsiteTemplateInfoBean content;
    private Integer                 type;

    public WebsiteTemplateInfoBean getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public void setContent(WebsiteTemplateInfoBean content) {
        this.content = content;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
