package com.dalrinor.oa.Approval.model.bean;

import com.dalrinor.oa.db.bean.DBApprovalMain;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the approval list (for example the unfinished or the finished approvals).
 */
public class MyApprovalListBean implements Serializable {

    private String groupname;
    private int grouptype;
    private List<DBApprovalMain> itembean;

    public MyApprovalListBean() {
    }

    public MyApprovalListBean(String groupname, int grouptype, List<DBApprovalMain> itembean) {
        this.groupname = groupname;
        this.grouptype = grouptype;
        this.itembean = itembean;
    }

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

    public List<DBApprovalMain> getItembean() {
        return itembean;
    }

    public void setItembean(List<DBApprovalMain> itembean) {
        this.itembean = itembean;
    }
}
