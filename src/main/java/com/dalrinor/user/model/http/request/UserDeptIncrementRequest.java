/*
 * Request to Department/UserDeptIncrement under UserManager's HTTP API, carrying one long
 * identity.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class UserDeptIncrementRequest extends BasicRequest{
    /**
     * Starts at 0 and keeps that value until setIdentity is called.
     */
    private long identity = 0;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/UserDeptIncrement";
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
