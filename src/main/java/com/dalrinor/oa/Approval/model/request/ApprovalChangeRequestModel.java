/*
 * Carries the request body for changing an existing approval: the approval's id plus replacement
 * lists of approvers, executors, copy recipients and form values, on top of BasicRequestModel. The
 * list fields start as null and setters store the given list references as they are, so a caller
 * that keeps editing a list after setting it also changes what this model holds.
 */
package com.dalrinor.oa.Approval.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;

import java.util.List;

public class ApprovalChangeRequestModel extends BasicRequestModel {
    private List<String> approve_user;
    private List<String> executor;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
    /**
     * Identifies the approval being changed; it stays 0 until setId is called.
     */
    private long id;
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
