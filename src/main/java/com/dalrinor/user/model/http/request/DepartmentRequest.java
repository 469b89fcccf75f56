/*
 * Request to Department/User under UserManager's HTTP API, carrying an ids string.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class DepartmentRequest extends BasicRequest {

    /**
     * Stays null until setIds is called.
     */
    private String ids;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/User";
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

}
