package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for the "/bind" path that takes a wechat_id in its constructor. The id has no getter or
 * setter, so it is fixed once the object is built.
 */
public class CardBindWeChatRequestModel extends BasicRequest {


    private long wechat_id;

    public CardBindWeChatRequestModel(long wechat_id) {
        this.wechat_id = wechat_id;
    }


    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/bind";
    }
}
