/*
 * Builds the request path by appending "/search/config" to the loan module host, which UserManager
 * supplies at the time of each call.
 */
package com.dalrinor.workspace.loans.model.bean;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class LoanSortRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        UserManager userManager = UserManager.getInstance();
        final String host = userManager.getModuleHost().getLoan();
        return host+"/search/config";
    }
}
