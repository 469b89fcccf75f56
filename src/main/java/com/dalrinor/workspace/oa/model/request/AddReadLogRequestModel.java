/*
 * Request for the ReadLog call on an approval, carrying only the approval id as text.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class AddReadLogRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        // Gives the API base URL followed by "/Approve/ReadLog".
        return ApprovalUtils.getApproveBaseUrl() + "/ReadLog";
    }

    private String approve_id;


    public String getApprove_id() {
        return approve_id;
    }

    public void setApprove_id(String approve_id) {
        this.approve_id = approve_id;
    }
}
