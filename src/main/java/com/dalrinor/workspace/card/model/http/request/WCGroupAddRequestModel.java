package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 新建名片用户分组
 */
public class WCGroupAddRequestModel extends BasicRequest {

    private String name;
    private int order;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/group/add";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
