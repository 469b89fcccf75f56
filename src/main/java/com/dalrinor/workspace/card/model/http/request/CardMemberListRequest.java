package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request with no parameters for the "/cardowner" path under the current user's base URL.
 */
public class CardMemberListRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/cardowner";
    }
}
