/*
 * Request that submits a fee for approval, naming the approvers by user id and the copied users as
 * ApprovalCopyMan beans. id picks the fee in the path /customer/fee/{id}/approve, which is the
 * same path FeeApproveDeleteRequest builds. The lists are stored and returned as given, so later
 * changes to them show through.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * 费用申请审批
 */
public class FeeApproveAddRequest extends BasicRequest {

    private long id;

    private List<Long> approve_user;
    private List<ApprovalCopyMan> cc_user;

    public List<Long> getApprove_user() {
        return approve_user;
    }

    public List<ApprovalCopyMan> getCc_user() {
        return cc_user;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/" + id + "/approve";
    }

    public long getId() {
        return id;
    }

    public void setApprove_user(List<Long> approve_user) {
        this.approve_user = approve_user;
    }

    public void setCc_user(List<ApprovalCopyMan> cc_user) {
        this.cc_user = cc_user;
    }

    public void setId(long id) {
        this.id = id;
    }
}
