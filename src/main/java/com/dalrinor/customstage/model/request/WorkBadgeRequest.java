/*
 * Request to the user's HTTP API base plus "/Superscript". The tab and source_type strings stay
 * null until assigned.
 */
package com.dalrinor.customstage.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class WorkBadgeRequest extends BasicRequest {
    public String tab;
    public String source_type;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Superscript";
    }
}
