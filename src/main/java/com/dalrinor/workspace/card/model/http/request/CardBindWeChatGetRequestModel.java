package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request with no parameters whose path, "/bind", is the same one used by the two bind requests
 * that carry a wechat_id.
 */
public class CardBindWeChatGetRequestModel extends BasicRequest {

    public CardBindWeChatGetRequestModel() {
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/bind";
    }
}
