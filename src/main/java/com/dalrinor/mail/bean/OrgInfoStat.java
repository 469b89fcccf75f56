package com.dalrinor.mail.bean;

/**
 * Unread mail count of one department.
 */
public class OrgInfoStat {
    private String orgId;
    private String orgName;
    private int number;

    public OrgInfoStat(String orgId, String orgName, int number) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.number = number;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getNumber() {
        return number;
    }
}
