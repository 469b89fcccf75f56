/*
 * Holds the approver user ids and the copied-recipient entries, exposed through camel-case getters
 * and setters over snake_case fields; toString prints both lists.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.util.List;

public class ApprovalData {
    private List<Long> approve_user;
    private List<ApprovalCopyMan> cc_user;

    public List<Long> getApproveUser(){
        return this.approve_user;
    }
    public List<ApprovalCopyMan> getCcUser(){
        return this.cc_user;
    }
    /**
     * Stores the given list reference as is, so later changes by the caller show through; null is
     * accepted.
     */
    public void setApproveUser(List<Long> approve_user){
        this.approve_user = approve_user;
    }
    public void setCcUser(List<ApprovalCopyMan> cc_user){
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
