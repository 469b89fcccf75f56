/*
 * A plain data record for a secretary message. It has the same twelve fields as
 * DBOperationMessage, keyed by secretaryId, plus a sound field for the notification tone. isRead
 * turns the nullable 0/1 read flag into a boolean; everything else is a plain accessor. All fields
 * are wrapper or String types left null until set, and none is transient, so Java serialization
 * keeps all thirteen.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

/**
 * Does not extend DBBasicContent, so it has no getDescribe label.
 */
public class DBSecretaryMessage implements Serializable {
    /**
     * 小秘书消息ID
     */
    private String secretaryId;
    /**
     * 模块类型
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
    /**
     * 提示音
     */
    private String sound;



    public DBSecretaryMessage() {
    }

    /**
     * Sets only secretaryId; every other field, sound included, stays null.
     */
    public DBSecretaryMessage(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    /**
     * Stores twelve fields as given, without checks. sound is not a parameter, so it stays null
     * until setSound is called.
     */
    public DBSecretaryMessage(String secretaryId, Integer moduleType,
            Integer sourceType, Integer isRead, Integer notifyType,
            String fromUserId, String toUserId, String title, String content,
            String extra, Long insertTime, Long updateTime) {
        this.secretaryId = secretaryId;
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

    public String getSecretaryId() {
        return this.secretaryId;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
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

    /**
     * Returns the raw flag, possibly null; isRead gives a null-safe boolean.
     */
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

    /**
     * extra is kept as an unparsed string; nothing here validates it as JSON.
     */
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

    @Override
    public String toString() {
        // Prints twelve fields, with nulls as the word null; sound is not included in the output.
        return "DBSecretaryMessage{" +
                "secretaryId='" + secretaryId + '\'' +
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
     * The null test must come before unboxing, or a null flag would throw NullPointerException.
     * Only 1 means read; 0, null or any other value, such as 2, give false.
     */
    public boolean isRead() {
        return this.isRead != null && this.isRead == 1;
    }

    /**
     * The tone is stored as a plain string and returned unchanged; its format is not checked here.
     */
    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
