package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

/**
 * 审批的各级审批人；filterCc 为 1 时不含抄送人。
 */
public class GetApproveUserRequestModel extends BasicRequest {

    private long id;
    private Integer filterCc;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/ApproveUser";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFilterCc(Integer filterCc) {
        this.filterCc = filterCc;
    }
}
