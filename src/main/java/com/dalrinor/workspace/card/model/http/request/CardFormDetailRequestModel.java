package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for one form at "/userform/{id}". An id of 8 gives ".../userform/8", and a null id is
 * concatenated as "null".
 */
public class CardFormDetailRequestModel extends BasicRequest {

    public Long id;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/userform/" + this.id;
    }
}
