/*
 * Response node for an organization tree. Each node carries an id and a name, its child nodes of
 * the same type, and its own members, so a whole hierarchy can be walked by recursing through
 * getOrgInfo.
 */
package com.dalrinor.common.http.response.user;

import com.dalrinor.im.db.bean.DBOrgInfoMember;

import java.util.ArrayList;

public class OrgInfo {
    private String org_id;
    private String org_name;
    /**
     * Child nodes. This stays null until setOrgInfo is called, so code that recurses into it must
     * handle null for a leaf that was never filled.
     */
    private ArrayList<OrgInfo> org_info;
    private ArrayList<DBOrgInfoMember> member_info;

    public String getOrgId() {
        return org_id;
    }

    public void setOrgId(String org_id) {
        this.org_id = org_id;
    }

    public String getOrgName() {
        return org_name;
    }

    public void setOrgName(String org_name) {
        this.org_name = org_name;
    }

    public ArrayList<OrgInfo> getOrgInfo() {
        return org_info;
    }

    public void setOrgInfo(ArrayList<OrgInfo> org_info) {
        this.org_info = org_info;
    }

    /** The members placed directly in this node, not in its children. */
    public ArrayList<DBOrgInfoMember> getMemberInfo() {
        return member_info;
    }

    public void setMemberInfo(ArrayList<DBOrgInfoMember> member_info) {
        this.member_info = member_info;
    }
}
