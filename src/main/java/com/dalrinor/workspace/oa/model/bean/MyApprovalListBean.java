package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

/**
 * One group of the approval list (for example the unfinished or the finished approvals).
 */
public class MyApprovalListBean {

    private String groupname;
    private int grouptype;
    private List<DBApprovalList> itembean;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public List<DBApprovalList> getItembean() {
        return itembean;
    }

    public void setItembean(List<DBApprovalList> itembean) {
        this.itembean = itembean;
    }
}
