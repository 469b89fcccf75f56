/*
 * Serializable holder for one message's stored status flags, keyed by an id string together with a
 * uid and the id of its folder. Each flag is a nullable Integer rather than a boolean, so an unset
 * flag stays null and callers decide which values count as set. The id-only and empty constructors
 * leave everything else null, and the getters and setters pass values through unchanged.
 */
package com.dalrinor.mail.db.data.bean;

import java.io.Serializable;

/**
 * 存储邮件的状态
 */
public class DBMailFlags implements Serializable{
    private String id;
    /**
     * Boxed Long, so it stays null unless the full constructor or setUid supplies it.
     */
    private Long uid;
    private String folderId;
    /**
     * Like the other flag fields below, this holds whatever Integer the caller stores, and no
     * range is enforced.
     */
    private Integer isAnswered;

    private Integer isDeleted;

    private Integer isFlagged;

    private Integer isDraff;

    private Integer isRecent;

    private Integer isSeen;

    private Integer isUser;

    private Integer isFetch;

    public String getFolderId() {
        return folderId;
    }

    public String getId() {
        return id;
    }

    public Integer getIsAnswered() {
        return isAnswered;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getIsDraff() {
        return isDraff;
    }

    public Integer getIsFetch() {
        return isFetch;
    }

    public Integer getIsFlagged() {
        return isFlagged;
    }

    public Integer getIsRecent() {
        return isRecent;
    }

    public Integer getIsSeen() {
        return isSeen;
    }

    public Integer getIsUser() {
        return isUser;
    }

    public Long getUid() {
        return uid;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAnswered(Integer isAnswered) {
        this.isAnswered = isAnswered;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsDraff(Integer isDraff) {
        this.isDraff = isDraff;
    }

    public void setIsFetch(Integer isFetch) {
        this.isFetch = isFetch;
    }

    public void setIsFlagged(Integer isFlagged) {
        this.isFlagged = isFlagged;
    }

    public void setIsRecent(Integer isRecent) {
        this.isRecent = isRecent;
    }

    public void setIsSeen(Integer isSeen) {
        this.isSeen = isSeen;
    }

    public void setIsUser(Integer isUser) {
        this.isUser = isUser;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public DBMailFlags(){

    }
    public DBMailFlags(String id){
        this.id = id;
    }
    /**
     * Order matters: the seven Integer flags share one type, so swapping two arguments still
     * compiles but stores values in the wrong flags. The order is isAnswered, isDeleted,
     * isFlagged, isDraff, isRecent, isSeen, isUser, isFetch.
     */
    public DBMailFlags(String id, Long uid, String folderId, Integer isAnswered, Integer isDeleted, Integer isFlagged,Integer isDraff,Integer isRecent,Integer isSeen,Integer isUser,Integer isFetch){
        this.id = id;
        this.uid = uid;
        this.folderId = folderId;
        this.isAnswered = isAnswered;
        this.isDeleted = isDeleted;
        this.isFlagged = isFlagged;
        this.isDraff = isDraff;
        this.isRecent = isRecent;
        this.isSeen = isSeen;
        this.isUser = isUser;
        this.isFetch = isFetch;
    }
}
