/*
 * Sends one identity value to the "/group/increment" path under CurrentUser's base URL. The
 * identity may be given to the constructor or set later, and the no-argument constructor leaves it
 * at 0.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class WCGroupIncrementRequestModel extends BasicRequest {
    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public WCGroupIncrementRequestModel() {
    }

    public WCGroupIncrementRequestModel(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/group/increment";
    }
}
