package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request that posts a message to "/im/send". Its fields are public and set directly; type and
 * device_type default to 0 and the strings default to null.
 */
public class CardAddMessageRequest extends BasicRequest {

    public String device_id;
    public String message_id;
    public String relation_id;
    public int type;
    public String content;
    public int device_type;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/im/send";
    }
}
