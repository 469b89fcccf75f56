/*
 * Pairs an int id with a list of DBApprovalMain.ApprovalDetailApprovalInfo approver entries.
 */
package com.dalrinor.oa.Approval.model.bean;

import com.dalrinor.oa.db.bean.DBApprovalMain;

import java.util.List;

/**
 * 审批中的审批人model
 */
public class ApprovalInfo {

    private int id;
    /**
     * Null until setApprove_info is called; toString prints it through the elements' own toString.
     */
    private List<DBApprovalMain.ApprovalDetailApprovalInfo> approve_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<DBApprovalMain.ApprovalDetailApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public void setApprove_info(List<DBApprovalMain.ApprovalDetailApprovalInfo> approve_info) {
        this.approve_info = approve_info;
    }

    @Override
    public String toString() {
        return "ApprovalInfo{" +
                "id=" + id +
                ", approve_info=" + approve_info +
                '}';
    }
}
