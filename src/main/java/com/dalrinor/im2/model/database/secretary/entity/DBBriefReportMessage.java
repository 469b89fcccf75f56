/*
 * Holds one brief-report message as a serializable record: sender and recipient ids, module,
 * source and notify codes, title, content, an extra string, and insert and update times, each read
 * and written through its own getter and setter. Read state is stored as a nullable Integer.
 * getIsRead hands back that raw value, while isRead() reduces it to true only when it equals 1.
 * Objects are built empty, from all twelve fields, or from the id alone, and toString prints every
 * field.
 */
package com.dalrinor.im2.model.database.secretary.entity;

import java.io.Serializable;

public class DBBriefReportMessage implements Serializable {
    /**
     * Identifier of the message; the one-argument constructor sets only this and leaves every
     * other field null.
     */
    private String briefreportId;

    private Integer moduleType;

    private Integer sourceType;

    /**
     * Boxed so that an unknown state can stay null; only the value 1 counts as read in isRead().
     */
    private Integer isRead;

    private Integer notifyType;

    private String fromUserId;

    private String toUserId;

    private String title;

    private String content;

    private String extra;

    /**
     * insertTime and updateTime are boxed Longs and stay null until a constructor or setter
     * assigns them.
     */
    private Long insertTime;

    private Long updateTime;

    public DBBriefReportMessage() {
    }

    /**
     * Assigns each argument unchanged with no checks, so any boxed value may arrive as null.
     */
    public DBBriefReportMessage(String briefreportId, Integer moduleType, Integer sourceType, Integer isRead,
                                Integer notifyType, String fromUserId, String toUserId, String title, String content,
                                String extra, Long insertTime, Long updateTime) {
        this.briefreportId = briefreportId;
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

    public DBBriefReportMessage(String briefreportId) {
        this.briefreportId = briefreportId;
    }

    public String getBriefreportId() {
        return this.briefreportId;
    }

    public void setBriefreportId(String briefreportId) {
        this.briefreportId = briefreportId;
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
     * The null test must come first, because comparing a null Integer with 1 unboxes it and throws
     * NullPointerException. For example, null gives false, 1 gives true, and 0 or 2 give false.
     */
    public boolean isRead() {
        return isRead != null && isRead == 1;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset title prints as
        // title='null'; content is printed in full.
        return "DBBriefReportMessage{" +
                "briefreportId='" + briefreportId + '\'' +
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
