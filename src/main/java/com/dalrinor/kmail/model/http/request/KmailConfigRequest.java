package com.dalrinor.kmail.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

/**
 * Reads or saves the server settings of a mail domain (suffix).
 */
public class KmailConfigRequest extends BasicRequest {

    private String suffix;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi() + "/General/MailConfig";
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
