/*
 * Pairs an int id with a list of DBApprovalList.ApprovalDetailApprovalInfo entries. The list is
 * null until setApprove_info is called, and toString prints both values, the list through its own
 * toString.
 */
package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

public class ApprovalInfo {
    private int id;
    private List<DBApprovalList.ApprovalDetailApprovalInfo> approve_info;

    public List<DBApprovalList.ApprovalDetailApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public int getId() {
        return id;
    }

    public void setApprove_info(List<DBApprovalList.ApprovalDetailApprovalInfo> approve_info) {
        this.approve_info = approve_info;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ApprovalInfo{" +
                "id=" + id +
                ", approve_info=" + approve_info +
                '}';
    }
}
