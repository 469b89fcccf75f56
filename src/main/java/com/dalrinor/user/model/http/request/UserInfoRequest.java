/*
 * Request carrying a uids string to Department/User under UserManager's HTTP API, the same path
 * DepartmentRequest uses.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class UserInfoRequest extends BasicRequest {

    /**
     * Defaults to an empty string rather than null.
     */
    private String uids = "";

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/User";
    }


    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }
}
