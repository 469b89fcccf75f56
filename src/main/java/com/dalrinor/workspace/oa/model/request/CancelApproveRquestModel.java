package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 撤回审批
 */
public class CancelApproveRquestModel extends BasicRequest {

    private String id;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/Approve";
    }

    public void setId(String id) {
        this.id = id;
    }
}
