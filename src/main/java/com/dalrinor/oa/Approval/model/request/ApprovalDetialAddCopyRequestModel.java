/*
 * Holds the data for adding copy recipients to an approval: the recipients, an action timestamp
 * and an int approval id, with plain getters and setters.
 */
package com.dalrinor.oa.Approval.model.request;

import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDetialAddCopyRequestModel {
    /**
     * Starts as an empty list rather than null, so getUids can be iterated before setUids is
     * called; setUids(null) puts null back.
     */
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids = new ArrayList<>();




    private long action_time;
    private int id;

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
