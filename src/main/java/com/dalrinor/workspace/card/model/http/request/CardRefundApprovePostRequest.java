/*
 * Starts a refund approval for one order, carrying a remark, a list of approver user ids and a
 * list of copied users. The order id goes into the path. All fields are set through setters.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

public class CardRefundApprovePostRequest extends BasicRequest{

    /**
     * Order id placed in the path; it defaults to 0 if not set.
     */
    private long id;
    private String refund_remark;
    /**
     * Ids of the approvers; the list is null until setApprove_user is called.
     */
    private List<Long> approve_user;
    /**
     * Copied users as ApprovalCopyMan objects; the list is stored by reference and is null until
     * set.
     */
    private List<ApprovalCopyMan> cc_user;

    @Override
    public String getHttpRequestPath() {
        // Same path pattern as CardRefundApproveDeleteRequest, but this class fills it from id
        // rather than orderId.
        return CurrentUser.getBaseUrl() + "/order/" + id + "/refund/approve";
    }

    public List<Long> getApprove_user() {
        return approve_user;
    }

    public List<ApprovalCopyMan> getCc_user() {
        return cc_user;
    }

    public long getId() {
        return id;
    }

    public String getRefund_remark() {
        return refund_remark;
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

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }
}
