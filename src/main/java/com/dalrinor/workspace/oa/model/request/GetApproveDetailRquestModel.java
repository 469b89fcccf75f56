package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 审批详情
 */
public class GetApproveDetailRquestModel extends BasicRequest {

    private String id;
    private String data_type;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/Approve";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
