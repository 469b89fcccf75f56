/*
 * Keeps one operation message as a serializable value object with twelve fields, each with a plain
 * getter and setter: operationId, module, source and notify type codes, read flag, sender and
 * recipient ids, title, content, extra text, and insert and update times. The read flag is a
 * nullable Integer. getIsRead exposes it raw, and isRead() turns it into a boolean that is true
 * only for the value 1. Instances come from an empty constructor, an all-fields constructor or an
 * id-only one, and toString lists all twelve fields.
 */
package com.dalrinor.im2.model.database.secretary.entity;

import java.io.Serializable;

/**
 * 运营消息数据库实体
 */
public class DBOperationMessage implements Serializable {

    /**
     * Identifier of the message; with the one-argument constructor it is the only field set and
     * the rest stay null.
     */
    private String operationId;

    private Integer moduleType;

    private Integer sourceType;

    /**
     * A nullable Integer rather than a primitive, so an unset flag stays distinct from 0; isRead()
     * treats null as unread.
     */
    private Integer isRead;

    private Integer notifyType;

    private String fromUserId;

    private String toUserId;

    private String title;

    private String content;

    private String extra;

    /**
     * Both time fields are boxed Longs, null until assigned through a constructor or setter.
     */
    private Long insertTime;

    private Long updateTime;

    public DBOperationMessage() {
    }

    /**
     * Copies the arguments in order with no validation; null is accepted for every parameter.
     */
    public DBOperationMessage(String operationId, Integer moduleType, Integer sourceType, Integer isRead,
                              Integer notifyType, String fromUserId, String toUserId, String title, String content,
                              String extra, Long insertTime, Long updateTime) {
        this.operationId = operationId;
        this.moduleType = moduleType;
        this.sourceType = sourceType;
        this.isRead = isRead;
        this.notifyType = notifyType;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.insertTime = insertTime;
        this.updateTime = updateTime;
    }

    public DBOperationMessage(String operationId) {
        this.operationId = operationId;
    }

    public String getOperationId() {
        return this.operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Integer getModuleType() {
        return this.moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getIsRead() {
        return this.isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getNotifyType() {
        return this.notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getInsertTime() {
        return this.insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns false for null without unboxing it, since a bare isRead == 1 on a null Integer would
     * throw NullPointerException. Traced: 1 gives true, while null, 0 and any other number give
     * false.
     */
    public boolean isRead() {
        return isRead != null && isRead == 1;
    }

    @Override
    public String toString() {
        // Quotes the String fields and leaves numbers bare; a null field appears as null, for
        // example toUserId='null'.
        return "DBOperationMessage{" +
                "operationId='" + operationId + '\'' +
                ", moduleType=" + moduleType +
                ", sourceType=" + sourceType +
                ", isRead=" + isRead +
                ", notifyType=" + notifyType +
                ", fromUserId='" + fromUserId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", insertTime=" + insertTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
