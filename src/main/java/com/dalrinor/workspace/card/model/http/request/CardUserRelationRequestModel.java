package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

/**
 * 设置名片用户关系
 */
public class CardUserRelationRequestModel extends BasicRequest {

    private List<Long> ids;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/user/relation";
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
