/*
 * Request for the menu module host's "/group" route. It carries a public list of DBMenuGroup
 * entries in group_list, which is null until assigned.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.user.UserManager;

import java.util.List;

public class MenuGroupUpdateRequest extends BasicRequest {

    public List<DBMenuGroup> group_list;

    /**
     * 获取菜单组接口路由
     */
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getMenu() + "/group";
    }

}
