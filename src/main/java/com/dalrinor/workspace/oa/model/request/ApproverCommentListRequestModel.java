/*
 * Request for an approval's comments, carrying only its id and sharing the "/Comment" path with
 * the add-comment request.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class ApproverCommentListRequestModel extends BasicRequest {
    /**
     * 0 until setApprove_id is called.
     */
    private long approve_id;

    public ApproverCommentListRequestModel() {
    }

    public long getApprove_id() {
        return this.approve_id;
    }

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/Comment";
    }

    public void setApprove_id(long approve_id) {
        this.approve_id = approve_id;
    }
}
