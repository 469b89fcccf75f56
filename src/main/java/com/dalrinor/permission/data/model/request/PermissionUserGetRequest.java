/*
 * Request for one form's user-scope data; the path is the module permission prefix,
 * "/datarole/user/" and the current user id.
 */
package com.dalrinor.permission.data.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.permission.common.PermissionUtils;

public class PermissionUserGetRequest extends BasicRequest {

    public Long form_class;


    @Override
    public String getHttpRequestPath() {
        return PermissionUtils.getModulePermission() + "/datarole/user/" + PermissionUtils.getCurrentUserId();
    }
}
