/*
 * Asks for the current candidate permissions with no parameters; the path is the module id
 * followed by /candidate/permission.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 获取人才权限
 */
public class CandidatePermissionRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/permission";
    }
}
