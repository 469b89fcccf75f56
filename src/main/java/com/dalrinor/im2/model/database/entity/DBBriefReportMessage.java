/*
 * Holds the latest message of a brief report: its id, module and source types, read and notify
 * flags, sender and receiver ids, title, content, an extra string and insert and update times.
 * Every field is a nullable wrapper type. The constructors and setters assign values without any
 * checks. isRead() turns the Integer read flag into a boolean, so callers need not handle null
 * themselves.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

/**
 *  简报最新消息对象
 */

public class DBBriefReportMessage implements Serializable {
    private String briefreportId; //简报ID
    private Integer moduleType;  //模块类型
    private Integer sourceType;  //消息类别
    /**
     * Stored as an Integer rather than a boolean. Only the value 1 counts as read in isRead().
     * Null, 0 or any other number counts as unread.
     */
    private Integer isRead;   //已读标识,1为已读
    private Integer notifyType;  //提醒类型
    private String fromUserId;  //来源ID
    private String toUserId;  //接收ID
    private String title;         //标题
    private String content;       //内容
    /**
     * Free-form string that this class never parses. Its format is set by whatever code fills it.
     */
    private String extra;
    private Long insertTime;
    private Long updateTime;

    public DBBriefReportMessage() {
    }

    public DBBriefReportMessage(String briefreportId) {
        this.briefreportId = briefreportId;
    }

    /**
     * Arguments follow the order in which the fields are declared. With twelve positional
     * parameters, several of them sharing a type, swapping two Integers or two Strings still
     * compiles. Callers must therefore match the order exactly.
     */
    public DBBriefReportMessage(String briefreportId, Integer moduleType, Integer sourceType, Integer isRead, Integer notifyType, String fromUserId, String toUserId, String title, String content, String extra, Long insertTime, Long updateTime) {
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

    public String getBriefreportId() {
        return briefreportId;
    }

    public void setBriefreportId(String briefreportId) {
        this.briefreportId = briefreportId;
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

    @Override
    public String toString() {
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

    /**
     * Null is checked first because isRead == 1 unboxes the Integer, which would throw
     * NullPointerException on null. Examples: null gives false, 0 gives false, 1 gives true and 2
     * gives false. getIsRead sits beside this method and still returns the raw value.
     */
    public boolean isRead() {
        return isRead != null && isRead == 1;
    }
}
