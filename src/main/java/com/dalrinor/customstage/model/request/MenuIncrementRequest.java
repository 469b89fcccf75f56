/*
 * Request for the menu module host's "/increment" route. identity is a long field that stays 0
 * until setIdentity is called.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class MenuIncrementRequest extends BasicRequest {
    private long identity;

    /**
     * 获取菜单增量接口路由
     */
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getMenu() + "/increment";
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
