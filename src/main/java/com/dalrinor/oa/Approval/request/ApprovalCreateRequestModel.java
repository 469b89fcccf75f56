/*
 * Holds the payload for creating an approval from a form: the action time, union and form ids, and
 * lists of approvers, executors, copied users and form values, on top of whatever
 * BasicRequestModel adds. It mirrors the change request model but carries these three numbers
 * instead of an approval id. Setters store references as given without checks, and none of the
 * lists is initialised, so each list getter returns null until its setter runs.
 */
package com.dalrinor.oa.Approval.request;

import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;

import java.util.List;

public class ApprovalCreateRequestModel extends BasicRequestModel {

    private long action_time;
    private long union_id;
    private long form_id;
    private List<String> approve_user;
    private List<String> executor;
    /**
     * Copied users reuse the detail bean's copy-info type rather than plain id strings like the
     * two lists above.
     */
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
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
