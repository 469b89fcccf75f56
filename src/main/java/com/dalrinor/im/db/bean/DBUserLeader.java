/*
 * A Serializable bean for one record linking a uid to a leader_uid, with an Integer type and
 * is_system value, keyed by a Long id. Constructors and setters only assign fields without checks
 * or conversion, and every field is boxed, so any of them may be null.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBUserLeader implements Serializable{

    /**
     * Null after the no-argument constructor until `setId` or another constructor assigns it.
     */
    private Long id;
    private String uid;
    private String leader_uid;
    private Integer type;
    private Integer is_system;

    public DBUserLeader() {
    }

    public DBUserLeader(Long id) {
        this.id = id;
    }

    public DBUserLeader(Long id, String uid, String leader_uid, Integer type, Integer is_system) {
        this.id = id;
        this.uid = uid;
        this.leader_uid = leader_uid;
        this.type = type;
        this.is_system = is_system;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLeader_uid() {
        return leader_uid;
    }

    public void setLeader_uid(String leader_uid) {
        this.leader_uid = leader_uid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIs_system() {
        return is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

}
