/*
 * Fetches the current user's own card detail from /detail and carries no parameters.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 我的
 */

public class MyCardGetRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/detail";
    }
}
