/*
 * Carries one red packet id, fixed at construction, for a call to the "/redpacket" path under
 * CurrentUser's base URL.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Description:红包详情获取
 */

public class RedPacketDetailGetRequestModel extends BasicRequest {

    private long id;

    public RedPacketDetailGetRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/redpacket";
    }
}
