/*
 * Fetches styles from the /style path and carries no parameters.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 获取样式
 */

public class CardStyleRequestModel extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return  CurrentUser.getBaseUrl()+"/style";
    }
}
