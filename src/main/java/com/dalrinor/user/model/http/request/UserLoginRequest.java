package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

/**
 * Logs in to a company with a user name and the MD5 of the password; type "2" when there is no
 * user name.
 */
public class UserLoginRequest extends BasicRequest {
    private String username;
    private String password;
    private String type;
    private String company_id;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi() + "/account/login";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }
}
