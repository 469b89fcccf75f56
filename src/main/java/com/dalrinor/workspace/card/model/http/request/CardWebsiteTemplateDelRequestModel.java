/*
 * Deletes one website template, with its id appended to the path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardWebsiteTemplateDelRequestModel extends BasicRequest {

    public Long id;

    @Override
    public String getHttpRequestPath() {
        // id is a boxed Long, so an unset id makes the path end in /website/template/null.
        return CurrentUser.getBaseUrl()+"/website/template/"+id;
    }
}
