package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 设置红包活动状态
 */
public class RedPacketActivityStateSetRequestModel extends BasicRequest {

    private long id;
    private int type;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/redpacket/state";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
