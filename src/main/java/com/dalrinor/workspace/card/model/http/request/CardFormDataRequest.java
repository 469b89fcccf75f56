package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardFormDataRequest extends BasicRequest {
    public Long id;

    @Override
    public String getHttpRequestPath() {
        // With id 12 the path ends "/form/12"; with a null id it ends "/form".
        if (this.id != null) {
            return CurrentUser.getBaseUrl() + "/form/" + this.id;
        }
        return CurrentUser.getBaseUrl() + "/form";
    }
}
