package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

/**
 * Asks, before login, for the user's account and companies, with the user name and the MD5 of
 * the password.
 */
public class UserConfigRequest extends BasicRequest {
    private String username;
    private String password;
    private int type;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi() + "/account/config";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(int type) {
        this.type = type;
    }
}
