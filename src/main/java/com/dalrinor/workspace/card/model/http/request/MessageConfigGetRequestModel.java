/*
 * Fetches the message config from /message/config and carries no parameters.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class MessageConfigGetRequestModel extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl()+"/message/config";
    }
}
