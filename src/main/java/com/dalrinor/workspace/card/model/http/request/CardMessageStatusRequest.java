package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request to "/im/set" that holds a uid and device and relation identifiers as public strings,
 * plus an int state that defaults to 0.
 */
public class CardMessageStatusRequest extends BasicRequest {

    public String uid;
    public String device_id;
    public String device_type;
    public String relation_id;
    public int state;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/im/set";
    }
}
