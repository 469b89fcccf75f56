/*
 * Request that sends an edited approval to the same "/Approve" path the create request uses. It
 * carries the approval's id where the create request carries a form id, union id and action time.
 * It holds the approvers, copied users, executors, a linked content relation and the form values.
 * Every field is set by the caller and read back through plain accessors.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.List;

public class ApprovalChangeRequestModel extends BasicRequest {

    private List<String> approve_user;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user;
    private Relation content_relation;
    private List<String> executor;
    private List<ApprovalCreateValueModel> formdata;
    /**
     * Defaults to 0 until setId is called; it is a long, unlike the int id of the add-copy
     * request.
     */
    private long id;

    public List<String> getApprove_user() {
        return this.approve_user;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getCc_user() {
        return this.cc_user;
    }

    public Relation getContent_relation() {
        return this.content_relation;
    }

    public List<String> getExecutor() {
        return this.executor;
    }

    public List<ApprovalCreateValueModel> getFormdata() {
        return this.formdata;
    }

    @Override
    public String getHttpRequestPath() {
        // Base URL plus "/Approve", so the full path ends in "/Approve/Approve".
        return ApprovalUtils.getApproveBaseUrl() + "/Approve";
    }

    public long getId() {
        return this.id;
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

    public void setFormdata(List<ApprovalCreateValueModel> formdata) {
        this.formdata = formdata;
    }

    public void setId(long id) {
        this.id = id;
    }
}
