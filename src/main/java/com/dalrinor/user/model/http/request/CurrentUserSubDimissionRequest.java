/*
 * A request with no fields whose only behaviour is its path, Department/UserDimission under
 * UserManager's current HTTP API.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class CurrentUserSubDimissionRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/UserDimission";
    }
}
