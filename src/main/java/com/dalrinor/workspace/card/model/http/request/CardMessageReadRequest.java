package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request to "/secretary/setread" carrying one public relation_id, which stays null until
 * assigned.
 */
public class CardMessageReadRequest extends BasicRequest {

    public String relation_id;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/secretary/setread";
    }
}
