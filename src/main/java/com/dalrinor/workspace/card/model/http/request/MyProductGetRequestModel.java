/*
 * Carries no fields of its own and only names the "/myproduct" path, appended to whatever base URL
 * CurrentUser returns when the path is requested.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Description: 获取myproduct
 */

public class MyProductGetRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/myproduct";
    }
}
