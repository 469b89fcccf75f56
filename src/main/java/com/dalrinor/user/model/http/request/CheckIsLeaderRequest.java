/*
 * Request to Department/CheckIsLeader under UserManager's HTTP API, holding one long
 * dimission_uid.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class CheckIsLeaderRequest extends BasicRequest {

    /**
     * There is no getter or setter, so only the constructor assigns it.
     */
    private long dimission_uid;

    public CheckIsLeaderRequest(long dimission_uid) {
        this.dimission_uid = dimission_uid;
    }

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/CheckIsLeader";
    }

}
