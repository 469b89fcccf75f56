/*
 * Plain data holder for a secretary notification about cards, read and written by
 * DBSecretaryCardMessageDao. The DAO uses fromUserId as the primary key, so the table keeps at
 * most one row per sender. When reading, it builds instances through the twelve-argument
 * constructor in column order.
 */
package com.dalrinor.workspace.card.model.db.bean;

public class DBSecretaryCardMessage {

    /**
     * Ordinary nullable column; despite its name it is not the row key.
     */
    private String secretaryId;
    private Integer moduleType ;
    private Integer sourceType;
    /**
     * Read flag kept as an Integer and stored in an INTEGER column; it is null until set.
     */
    private Integer isRead;
    private Integer notifyType ;
    private String fromUserId;
    private String toUserId;
    private String title;
    private String content;
    private String extra;
    /**
     * Both timestamps stay null unless the caller sets them; nothing here fills them.
     */
    private Long insertTime;
    private Long updateTime;


    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public Integer getNotifyType() {
        return notifyType;
    }

    public String getSecretaryId() {
        return secretaryId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public DBSecretaryCardMessage() {
    }

    /**
     * Sets only the key field and leaves all others null, which is enough for DAO operations that
     * go by key.
     */
    public DBSecretaryCardMessage(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * Parameter order matches the column offsets 0 to 11 used by
     * DBSecretaryCardMessageDao.readEntity, so the two must change together. Swapping two
     * same-typed parameters still compiles but puts values in the wrong fields.
     */
    public DBSecretaryCardMessage(String secretaryId, Integer moduleType, Integer sourceType, Integer isRead, Integer notifyType, String fromUserId, String toUserId, String title, String content, String extra, Long insertTime, Long updateTime) {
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
}
