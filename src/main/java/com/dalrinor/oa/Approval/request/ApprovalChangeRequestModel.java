/*
 * Holds the payload for changing an existing approval: the approval id plus replacement lists of
 * approvers, executors, copied users and form values, on top of whatever BasicRequestModel adds.
 * Setters store the given references as they are and nothing is checked, so every list stays null
 * until its setter runs.
 */
package com.dalrinor.oa.Approval.request;

import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;

import java.util.List;

public class ApprovalChangeRequestModel extends BasicRequestModel {

    /**
     * Kept as a long here, whereas the add-copy request model uses an int id.
     */
    private long id;
    private List<String> approve_user;
    private List<String> executor;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> formdata;

   public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getApprove_user() {
        return approve_user;
    }

    public void setApprove_user(List<String> approve_user) {
        this.approve_user = approve_user;
    }

    public List<String> getExecutor() {
        return executor;
    }

    public void setExecutor(List<String> executor) {
        this.executor = executor;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getCc_user() {
        return cc_user;
    }

    public void setCc_user(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user) {
        this.cc_user = cc_user;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> getFormdata() {
        return formdata;
    }

    public void setFormdata(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> formdata) {
        this.formdata = formdata;
    }
}
