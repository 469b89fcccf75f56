package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 删除审批
 */
public class DeleteApproveRquestModel extends BasicRequest {

    private Long[] ids;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/Approve";
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }
}
