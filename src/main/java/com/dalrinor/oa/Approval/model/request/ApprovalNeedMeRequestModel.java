package com.dalrinor.oa.Approval.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;

import java.util.List;

/**
 * Request body with which an approver handles an approval (agree or reject, with a comment). When
 * the copy recipients were changed at the same time, uids carries them and type is 1.
 */
public class ApprovalNeedMeRequestModel extends BasicRequestModel {
    private String id;
    private String status;
    private String description;
    private long action_time;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getUids() {
        return uids;
    }

    public void setUids(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids) {
        this.uids = uids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
