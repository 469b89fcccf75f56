/*
 * Request whose path is UserManager's account API base with /ad appended; callers set version
 * before sending.
 */
package com.dalrinor.splash.star;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class StarRequest extends BasicRequest {
    private int version;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi() + "/ad";
    }

    public void setVersion(int version){
        this.version = version;
    }
}
