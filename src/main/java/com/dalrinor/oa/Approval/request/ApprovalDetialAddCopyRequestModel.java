/*
 * Payload for adding copied users to an approval: an int id, an action time and the users to copy.
 * Unlike the other request models it does not extend BasicRequestModel.
 */
package com.dalrinor.oa.Approval.request;

import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDetialAddCopyRequestModel {

    private int id;
    private long action_time;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids;

    /**
     * Starts uids as an empty list so callers can add to getUids() straight away; only
     * setUids(null) makes it null.
     */
    public ApprovalDetialAddCopyRequestModel() {
        uids = new ArrayList<>();
    }


    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getUids() {
        return uids;
    }

    public void setUids(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids) {
        this.uids = uids;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
