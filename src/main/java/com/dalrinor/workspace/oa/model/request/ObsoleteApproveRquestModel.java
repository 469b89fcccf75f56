/*
 * Request that marks an approval invalid through the "/ApproveInvalid" path, sending its id and
 * the reason given.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class ObsoleteApproveRquestModel extends BasicRequest {
    /**
     * Both fields are Strings and stay null until set; id here is text, not the long used by the
     * change request.
     */
    private String id;
    private String invalid_reason;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/ApproveInvalid";
    }

    public String getId() {
        return this.id;
    }

    public String getInvalid_reason() {
        return this.invalid_reason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }
}
