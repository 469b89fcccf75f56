/*
 * Targets the website template path and carries no parameters.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardWebsiteRequest extends BasicRequest{

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl()+"/website/template";
    }
}
