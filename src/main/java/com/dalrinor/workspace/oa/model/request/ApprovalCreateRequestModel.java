/*
 * Request that starts a new approval from a form, posted to the base URL plus "/Approve". The
 * caller fills in the form id, union id, action time, approvers, copied users, executors, linked
 * content relation and field values. ApprovalUtils.toValueModels can build the field values from
 * the older form views' entries. Getters and setters only store and return values; nothing is
 * checked or defaulted here.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.List;

public class ApprovalCreateRequestModel extends BasicRequest {

    /**
     * Stays 0 unless set; no clock is read here, so the caller supplies the time value.
     */
    private long action_time;
    private List<String> approve_user;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
    private Relation content_relation;
    private List<String> executor;
    private long form_id;
    /**
     * Each entry pairs a field name with its value; the list reference is kept as passed, not
     * copied.
     */
    private List<ApprovalCreateValueModel> formdata;
    private long union_id;

    public long getAction_time() {
        return action_time;
    }

    public List<String> getApprove_user() {
        return approve_user;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getCc_user() {
        return cc_user;
    }

    public Relation getContent_relation() {
        return content_relation;
    }

    public List<String> getExecutor() {
        return executor;
    }

    public long getForm_id() {
        return form_id;
    }

    public List<ApprovalCreateValueModel> getFormdata() {
        return formdata;
    }

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/Approve";
    }

    public long getUnion_id() {
        return union_id;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public void setApprove_user(List<String> approve_user) {
        this.approve_user = approve_user;
    }

    public void setCc_user(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user) {
        this.cc_user = cc_user;
    }

    public void setContent_relation(Relation content_relation) {
        this.content_relation = content_relation;
    }

    public void setExecutor(List<String> executor) {
        this.executor = executor;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setFormdata(List<ApprovalCreateValueModel> formdata) {
        this.formdata = formdata;
    }

    public void setUnion_id(long union_id) {
        this.union_id = union_id;
    }
}
