/*
 * Request with no body fields. Its path appends /General/MailAutoComplete to the current user's
 * HTTP API base.
 */
package com.dalrinor.mail2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class MailAutoCompleteRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() { return UserManager.getInstance().getHttpApi()+"/General/MailAutoComplete"; }
}
