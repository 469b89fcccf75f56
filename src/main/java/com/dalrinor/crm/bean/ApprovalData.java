/*
 * Holds the approver user IDs and the CC recipients for an approval. Accessors use camelCase names
 * over the snake_case fields, and toString prints the snake_case names.
 */
package com.dalrinor.crm.bean;

import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;

import java.util.List;

public class ApprovalData {

    /**
     * 审核人
     */
    private List<Long> approve_user;


    /**
     * 抄送人
     */
    private List<ApprovalCopyMan> cc_user;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Long> getApproveUser() {
        return approve_user;
    }

    public void setApproveUser(List<Long> approve_user) {
        this.approve_user = approve_user;
    }

    public List<ApprovalCopyMan> getCcUser() {
        return cc_user;
    }

    public void setCcUser(List<ApprovalCopyMan> cc_user) {
        this.cc_user = cc_user;
    }

    @Override
    public String toString() {
        return "ApprovalData{" +
                "approve_user=" + approve_user +
                ", cc_user=" + cc_user +
                '}';
    }
}
