/*
 * Request for the icon increment route. Its path joins the current user's general module host with
 * "/icon/increment", and identity is a long field with plain accessors.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class IconIncrementRequest extends BasicRequest {
    private long identity;

    /**
     * 获取图标增量接口路由
     */
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getGeneral() + "/icon/increment";
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
