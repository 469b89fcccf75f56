/*
 * Request for the "/MyApproveUserInfo" path that carries one form id, as a String.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class GetMyApproveUserInfoRequestModel extends BasicRequest {

    /**
     * Text here, though the create request holds form_id as a long.
     */
    private String form_id;

    public String getForm_id() {
        return this.form_id;
    }

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/MyApproveUserInfo";
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }
}
