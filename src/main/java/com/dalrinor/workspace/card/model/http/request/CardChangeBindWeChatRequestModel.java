package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Holds a wechat_id fixed at construction and targets "/bind", the same path as
 * CardBindWeChatRequestModel; the two classes differ only in name.
 */
public class CardChangeBindWeChatRequestModel extends BasicRequest {

    private long wechat_id;

    public CardChangeBindWeChatRequestModel(long wechat_id) {
        this.wechat_id = wechat_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/bind";
    }
}
