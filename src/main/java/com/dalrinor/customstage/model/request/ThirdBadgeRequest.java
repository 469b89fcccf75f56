/*
 * Request with no fields. Its path is the open module host plus "/external/message", the same as
 * ThirdBadgeReadRequest.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class ThirdBadgeRequest extends BasicRequest {
    /**
     * 获取外部消息接口路由
     *
     * @return 外部消息接口路由
     */
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getOpen() + "/external/message";
    }

}
