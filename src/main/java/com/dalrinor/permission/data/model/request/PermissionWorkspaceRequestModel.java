/*
 * Request for the current user's permission ids. The path is the module permission prefix,
 * "/User/", the user id and "/version". PermissionDataManager sets module to "user" and version to
 * its last stored version.
 */
package com.dalrinor.permission.data.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.permission.common.PermissionUtils;

public class PermissionWorkspaceRequestModel extends BasicRequest {

    private String module;
    private Integer version;

    @Override
    public String getHttpRequestPath() {
        return PermissionUtils.getModulePermission() + "/User/" + PermissionUtils.getCurrentUserId() + "/version";
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
