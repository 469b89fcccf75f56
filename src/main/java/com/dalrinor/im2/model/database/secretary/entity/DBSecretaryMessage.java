/*
 * Stores one secretary message as a serializable object with twelve fields, plus a sound string,
 * each reached through a getter and setter. The read flag is a nullable Integer that getIsRead
 * returns as is and isRead() turns into a boolean, true only for 1. Three constructors build an
 * empty object, a full one from twelve values, or one with only the id. None of them takes sound,
 * so it is filled only through setSound.
 */
package com.dalrinor.im2.model.database.secretary.entity;

import java.io.Serializable;

public class DBSecretaryMessage implements Serializable{

    /**
     * Identifier of the message and the only field the id-only constructor assigns.
     */
    private String secretaryId;

    private Integer moduleType;

    private Integer sourceType;

    /**
     * Boxed read flag; null and any value other than 1 both count as unread in isRead().
     */
    private Integer isRead;

    private Integer notifyType;

    private String fromUserId;

    private String toUserId;

    private String title;

    private String content;

    private String extra;

    private Long insertTime;

    private Long updateTime;

    /**
     * Not taken by any constructor, so it stays null until setSound is called.
     */
    private String sound;

    public DBSecretaryMessage() {
    }

    /**
     * Takes every field except sound and assigns each as given; nothing is checked, so boxed
     * values may be null.
     */
    public DBSecretaryMessage(String secretaryId, Integer moduleType, Integer sourceType, Integer isRead,
                              Integer notifyType, String fromUserId, String toUserId, String title, String content,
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

    public DBSecretaryMessage(String secretaryId) {
        this.secretaryId = secretaryId;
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
     * Checking for null before the comparison keeps a null Integer from being unboxed, which would
     * throw NullPointerException. Example: 1 yields true; null, 0 or 3 yield false.
     */
    public boolean isRead() {
        return isRead != null && isRead == 1;
    }

    public String getSound() {
        return this.sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    @Override
    public String toString() {
        // Prints the twelve fields the full constructor takes, with String values in quotes and
        // null shown as the word null.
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
}
