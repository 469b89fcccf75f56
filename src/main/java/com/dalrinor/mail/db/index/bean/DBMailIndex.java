/*
 * Serializable record for one row of the mail index. It holds a message uid, the folder it belongs
 * to and a flag that says whether that message has been fetched.
 */
package com.dalrinor.mail.db.index.bean;

import java.io.Serializable;

public class DBMailIndex implements Serializable {

    /**
     * Row key. DBMailIndexModel.setIsFetch fills it with setIdByFolderId(folderId, uid).
     */
    private String id;
    private String folderId;
    private Long uid;
    /**
     * getUnfetch selects rows where this is 0, and setIsFetch writes 1.
     */
    private Integer isFetch;

    public DBMailIndex() {
    }

    public DBMailIndex(String id) {
        this.id = id;
    }

    public DBMailIndex(String id, String folderId, Long uid, Integer isFetch) {
        this.id = id;
        this.folderId = folderId;
        this.uid = uid;
        this.isFetch = isFetch;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getIsFetch() {
        return isFetch;
    }

    public void setIsFetch(Integer isFetch) {
        this.isFetch = isFetch;
    }

}
