/*
 * A serializable bean for a customer-relationship message. It holds ids, times, comment details,
 * lists of user ids, success and failure counts, and a raw extra JSON string. getExtraObject
 * parses extra into the nested CRMExtra once and keeps the result. isTrans4Me reads the new-owner
 * flag.
 */
package com.dalrinor.im2.model.bean;

import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.List;

public class CRM2Message implements Serializable {
    private long id;
    private int toNewOwner;
    private long activeId;
    private int commentType;
    private long timestamp;
    private long executeTime;
    private long customerUid;

    private long commentId;
    private long commentUid;
    private long oldCommentId;
    private String key;

    /**
     * These lists have no default and stay null unless they are set.
     */
    private List<Long> ids;
    private List<Long> userIds;
    private List<Long> addedUserIds;

    private String extra;
    private int failCount;
    private int succCount;

    private CRMExtra extraObject;


    public long getActiveId() {
        return activeId;
    }

    public List<Long> getAddedUserIds() {
        return addedUserIds;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public long getCommentUid() {
        return commentUid;
    }

    public long getCustomerUid() {
        return customerUid;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Caches the parse. The first call with no cached object parses extra and stores the result,
     * and later calls return that same object even after setExtra changes the string.
     * setExtraObject replaces the cache directly. If the parse yields null, the next call parses
     * again.
     */
    public CRMExtra getExtraObject() {
        if (extraObject == null) {
            extraObject = JSONUtils.fromJson(extra, CRMExtra.class);
        }
        return extraObject;
    }

    public int getFailCount() {
        return failCount;
    }

    public long getId() {
        return id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getKey() {
        return key;
    }

    public long getOldCommentId() {
        return oldCommentId;
    }

    public int getSuccCount() {
        return succCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getToNewOwner() {
        return toNewOwner;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    /**
     * True only when toNewOwner is exactly 1. For example, 0 or 2 gives false.
     */
    public boolean isTrans4Me() {
        return toNewOwner == 1;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public void setAddedUserIds(List<Long> addedUserIds) {
        this.addedUserIds = addedUserIds;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentUid(long commentUid) {
        this.commentUid = commentUid;
    }

    public void setCustomerUid(long customerUid) {
        this.customerUid = customerUid;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraObject(CRMExtra extraObject) {
        this.extraObject = extraObject;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOldCommentId(long oldCommentId) {
        this.oldCommentId = oldCommentId;
    }

    public void setSuccCount(int succCount) {
        this.succCount = succCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToNewOwner(int toNewOwner) {
        this.toNewOwner = toNewOwner;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    /**
     * Leaves out extra, failCount and succCount, so those never appear in logs built from this
     * string.
     */
    @Override
    public String toString() {
        return "CRM2Message{" +
                "id=" + id +
                ", toNewOwner=" + toNewOwner +
                ", activeId=" + activeId +
                ", commentType=" + commentType +
                ", timestamp=" + timestamp +
                ", executeTime=" + executeTime +
                ", customerUid=" + customerUid +
                ", commentId=" + commentId +
                ", commentUid=" + commentUid +
                ", oldCommentId=" + oldCommentId +
                ", key='" + key + '\'' +
                ", ids=" + ids +
                ", userIds=" + userIds +
                ", addedUserIds=" + addedUserIds +
                '}';
    }

    /**
     * An inner class read from the extra JSON, with one public field, content_url.
     */
    public class CRMExtra implements Serializable {
        public String content_url;
    }
}
