/*
 * Request entity for the user-config endpoint. Its path is the current user's HTTP API base from
 * UserManager with "/Department/UserConfig" appended, and it carries last_login_email as a public
 * field next to the inherited BasicRequest data.
 */
package com.dalrinor.general.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class UserConfigRequest extends BasicRequest {

    public String last_login_email;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi()+ "/Department/UserConfig";
    }

    public String getLast_login_email() {
        return last_login_email;
    }

    public void setLast_login_email(String last_login_email) {
        this.last_login_email = last_login_email;
    }
}
