/*
 * Request for the open module host's "/external/message" route, the same path ThirdBadgeRequest
 * uses. module_type is null unless set.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class ThirdBadgeReadRequest extends BasicRequest {
    public Integer module_type;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getOpen() + "/external/message";
    }
}
