/*
 * Request whose path is UserFormList appended to the base URL from AppUtils2.getHttpApiUrl(), with
 * no fields of its own.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class UserFormListRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/UserFormList";
    }
}
