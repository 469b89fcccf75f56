/*
 * A plain data record for an operation message: sender and receiver ids, template, source and
 * notify type codes, title, content, a JSON extra string, and insert and update times. It has no
 * conversion or description logic. Its only behaviour is isRead, which turns the nullable 0/1 read
 * flag into a boolean. Every field uses a wrapper or String type, so an unset value is null, and
 * Java serialization writes all twelve because none is transient.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

/**
 * Unlike the content classes, it does not extend DBBasicContent and so has no getDescribe label.
 */
public class DBOperationMessage implements Serializable {
    /**
     * 运营消息ID
     */
    private String operationId;
    /**
     * 模板类型
     */
    private Integer moduleType;
    /**
     * 消息来源类型
     */
    private Integer sourceType;
    /**
     * 是否已读消息 0 未读 1已读
     */
    private Integer isRead;
    /**
     * 通知类型
     */
    private Integer notifyType;
    /**
     * 消息发送者
     */
    private String fromUserId;
    /**
     * 消息接收者
     */
    private String toUserId;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 扩展字段 json
     */
    private String extra;
    /**
     * 推送时间
     */
    private Long insertTime;
    /**
     * 消息更新时间
     */
    private Long updateTime;

    public DBOperationMessage() {
    }

    /**
     * Sets only operationId; all other fields stay null, and isRead returns false.
     */
    public DBOperationMessage(String operationId) {
        this.operationId = operationId;
    }

    /**
     * Takes all twelve fields in declaration order and stores each one as given, with no null or
     * range checks.
     */
    public DBOperationMessage(String operationId, Integer moduleType, Integer sourceType, Integer isRead, Integer notifyType, String fromUserId, String toUserId, String title, String content, String extra, Long insertTime, Long updateTime) {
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

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the raw flag, which may be null; isRead gives a null-safe boolean instead.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * extra is stored as an unparsed string; nothing here checks that it is valid JSON.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Null is tested before unboxing, because comparing a null Integer with 1 would throw
     * NullPointerException. Only 1 counts as read: 0, null and any other value, such as 2, give
     * false.
     */
    public boolean isRead(){
        return isRead !=null && isRead == 1;
    }

    @Override
    public String toString() {
        // Lists all twelve fields; nulls print as the word null.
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
