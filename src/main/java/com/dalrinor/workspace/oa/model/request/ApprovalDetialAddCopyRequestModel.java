/*
 * Request that edits the users copied on an existing approval through the "/EditUser" path,
 * sending the approval id, an action time and the copied users.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDetialAddCopyRequestModel extends BasicRequest {

    private long action_time;
    /**
     * An int here, while the change request uses a long id.
     */
    private int id;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids;

    /**
     * Starts uids as an empty list, so getUids returns a list callers can add to until setUids
     * replaces it.
     */
    public ApprovalDetialAddCopyRequestModel(){
        uids = new ArrayList<>();
    }

    public long getAction_time() {
        return action_time;
    }

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/EditUser";
    }

    public int getId() {
        return id;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getUids() {
        return uids;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUids(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids) {
        this.uids = uids;
    }
}
