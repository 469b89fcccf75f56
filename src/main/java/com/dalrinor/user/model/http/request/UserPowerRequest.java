/*
 * Request to Department/UserRules under UserManager's HTTP API. Its public uid is a boxed Long and
 * stays null unless assigned.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class UserPowerRequest extends BasicRequest {

    public Long uid;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/UserRules";
    }

}
