package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBOrgInfoMember": a user's membership of a department (org).
 */
public class DBOrgInfoMember implements Serializable {

    private String id;
    private String uid;
    private String dept_id;
    private String orgId;

    public DBOrgInfoMember() {
    }

    public DBOrgInfoMember(String id) {
        this.id = id;
    }

    public DBOrgInfoMember(String id, String uid, String dept_id, String orgId) {
        this.id = id;
        this.uid = uid;
        this.dept_id = dept_id;
        this.orgId = orgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Copies the server's dept_id into orgId, the field the queries use.
     */
    public void toDB() {
        setOrgId(getDept_id());
    }

}
