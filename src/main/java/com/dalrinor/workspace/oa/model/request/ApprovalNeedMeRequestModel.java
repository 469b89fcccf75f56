package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 审批人处理审批：status 4 为同意，3 为驳回。
 */
public class ApprovalNeedMeRequestModel extends BasicRequest {

    private String id;
    private String status;
    private String description;
    private long action_time;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/ApproveUser";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }
}
