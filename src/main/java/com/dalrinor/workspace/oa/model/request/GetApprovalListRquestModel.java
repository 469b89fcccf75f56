/*
 * Request for the "/ApproveIncrement" path, holding identity, increment type, limit and module
 * type as strings that the caller sets and this class returns unchanged.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class GetApprovalListRquestModel extends BasicRequest{

    private String identity;
    private String increment_type;
    /**
     * Kept as a String, not a number, so no range or format is checked here.
     */
    private String limit;
    private String module_type;

    /**
     * Empty constructor; all four fields start null.
     */
    public GetApprovalListRquestModel() {
    }

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/ApproveIncrement";
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getIncrement_type() {
        return this.increment_type;
    }

    public String getLimit() {
        return this.limit;
    }

    public String getModule_type() {
        return this.module_type;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIncrement_type(String increment_type) {
        this.increment_type = increment_type;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
