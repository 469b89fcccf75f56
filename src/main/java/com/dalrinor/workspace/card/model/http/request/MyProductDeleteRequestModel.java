package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 删除我的产品
 */
public class MyProductDeleteRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/myproduct";
    }
}
