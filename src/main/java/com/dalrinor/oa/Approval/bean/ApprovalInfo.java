/*
 * Pairs an int id with a list of DBApprovalMain approver entries. toString prints both, and the
 * list starts null.
 */
package com.dalrinor.oa.Approval.bean;

import com.dalrinor.oa.db.bean.DBApprovalMain;

import java.util.List;

public class ApprovalInfo {

    private int id;
    /**
     * Typed with DBApprovalMain's nested entry class rather than ApprovalDetailOrCreateBean's.
     */
    private List<DBApprovalMain.ApprovalDetailApprovalInfo> approve_info ;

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
