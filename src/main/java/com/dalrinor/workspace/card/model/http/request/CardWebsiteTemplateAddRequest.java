/*
 * Adds a website template of a given type; the template is an untyped Object.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardWebsiteTemplateAddRequest extends BasicRequest{

    /**
     * type and template are public and set directly by callers.
     */
    public int type;
    public Object template;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl()+"/website/template";
    }
}
