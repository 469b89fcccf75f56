package com.dalrinor.kmail.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class KmailAutoCompleteRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi()+ "/General/MailAutoComplete";
    }
}
