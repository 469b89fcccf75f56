/*
 * Request for the menu-group increment route. Its path joins the current user's menu module host
 * with "/group/increment", and identity is a long field with plain accessors.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class MenuGroupIncrementRequest extends BasicRequest {
    private long identity;

    /**
     * 获取菜单组增量接口路由
     */
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getMenu() + "/group/increment";
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
