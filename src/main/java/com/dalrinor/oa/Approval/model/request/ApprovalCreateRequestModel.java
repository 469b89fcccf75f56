/*
 * Carries the request body for creating a new approval: the form type id, organization id, action
 * timestamp, and the lists of approvers, executors, copy recipients and filled-in form values, on
 * top of BasicRequestModel. The long fields default to 0 and the lists to null until set, and
 * setters store the given list references without copying them.
 */
package com.dalrinor.oa.Approval.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;

import java.util.List;

public class ApprovalCreateRequestModel extends BasicRequestModel {
    private long form_id;//类型id
    private long union_id;//组织id
    private long action_time; //时间戳
    /**
     * Approver ids as strings, in the order the caller supplies them; null until setApprove_user
     * is called.
     */
    private List<String> approve_user;
    private List<String> executor;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
    /**
     * Form values, one entry per field, in the same inner bean type that ApprovalCustomCreateView
     * fills with a field type, field name and value.
     */
    private List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> formdata;

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public long getUnion_id() {
        return union_id;
    }

    public void setUnion_id(long union_id) {
        this.union_id = union_id;
    }

    public long getForm_id() {
        return form_id;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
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
