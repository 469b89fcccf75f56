/*
 * Targets the remind-config path with no parameters of its own.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardRemindGetRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/message/remindconfig";
    }
}
