/*
 * Holds one message's flag set as a Serializable bean with plain getters and setters. It is keyed
 * by a String id and tied to a message uid, a folder and an account by Long numbers. Each flag is
 * a boxed Integer, so it may be null as well as any number, and nothing here interprets the
 * values.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBMailFlags implements Serializable {
    /**
     * The key is a String, while uid, folderId and accountId are Longs. The id-only constructor
     * fills just this field.
     */
    private String id;
    private Long uid;
    private Long folderId;
    private Long accountId;
    private Integer isAnswered;
    private Integer isDeleted;
    private Integer isFlagged;
    private Integer isDraff;
    private Integer isRecent;
    private Integer isSeen;
    private Integer isUser;

    public DBMailFlags() {}

    public DBMailFlags(String _id) {
        id = _id;
    }

    /**
     * Assigns all eleven fields in parameter order. The seven Integer flags sit next to each
     * other, so their order at call sites matters.
     */
    public DBMailFlags(String _id, Long _uid, Long _folderId, Long _accountId, Integer _isAnswered, Integer _isDeleted, Integer _isFlagged, Integer _isDraff, Integer _isRecent, Integer _isSeen, Integer _isUser)
    {
        id = _id;
        uid = _uid;
        folderId = _folderId;
        accountId = _accountId;
        isAnswered = _isAnswered;
        isDeleted = _isDeleted;
        isFlagged = _isFlagged;
        isDraff = _isDraff;
        isRecent = _isRecent;
        isSeen = _isSeen;
        isUser = _isUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String _id) {
        id = _id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long _uid) {
        uid = _uid;
    }

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long _folderId) {
        folderId = _folderId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long _accountId) {
        accountId = _accountId;
    }

    /**
     * Flag getters return the boxed value, so unboxing a null flag throws NullPointerException.
     */
    public Integer getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(Integer _isAnswered) {
        isAnswered = _isAnswered;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer _isDeleted) {
        isDeleted = _isDeleted;
    }

    public Integer getIsFlagged() {
        return isFlagged;
    }

    public void setIsFlagged(Integer _isFlagged) {
        isFlagged = _isFlagged;
    }
    public Integer getIsDraff() {
        return isDraff;
    }

    public void setIsDraff(Integer _isDraff) {
        isDraff =_isDraff;
    }
    public Integer getIsRecent() {
        return isRecent;
    }

    public void setIsRecent(Integer _isRecent) {
        isRecent = _isRecent;
    }
    public Integer getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(Integer _isSeen) {
        isSeen = _isSeen;
    }
    public Integer getIsUser() {
        return isUser;
    }

    public void setIsUser(Integer _isUser) {
        isUser = _isUser;
    }

}
