package com.dalrinor.mail.db.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mail of the local mail database. count, starCount and unReadCount hold the size of a
 * conversation when the mail stands for one; option and attachments are not stored.
 */
public class DBMailInfo implements Serializable {
    public static final int OPTION_DEFAULT = 0;
    public static final int OPTION_COPY = 1;

    private String id;
    private Long uid;
    private String messageID;
    private String folderId;
    private String sessionId;
    private String subject;
    private String summary;
    private String content;
    private String fromAlias;
    private String fromAliasGroup;
    private String fromAddrs;
    private String to;
    private String cc;
    private String bcc;
    private Long sendDate;
    private Long recvDate;
    private Integer isSeen;
    private Integer isFlagged;
    private Integer isAnswered;
    private Integer isDeleted;
    private Integer isDraff;
    private Integer isRecent;
    private Integer isFetch;
    private Integer hasAttach;
    private Integer type;
    private Long count;
    private Long starCount;
    private Long unReadCount;
    private String syncKey;
    private String tofolder;

    // KEEP FIELDS - put your custom fields here
    private int option = OPTION_DEFAULT;
    private List<DBMailAttachment> attachments = new ArrayList<>();
    // KEEP FIELDS END

    public DBMailInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAlias() {
        return fromAlias;
    }

    public void setFromAlias(String fromAlias) {
        this.fromAlias = fromAlias;
    }

    public String getFromAliasGroup() {
        return fromAliasGroup;
    }

    public void setFromAliasGroup(String fromAliasGroup) {
        this.fromAliasGroup = fromAliasGroup;
    }

    public String getFromAddrs() {
        return fromAddrs;
    }

    public void setFromAddrs(String fromAddrs) {
        this.fromAddrs = fromAddrs;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public Long getRecvDate() {
        return recvDate;
    }

    public void setRecvDate(Long recvDate) {
        this.recvDate = recvDate;
    }

    public Integer getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(Integer isSeen) {
        this.isSeen = isSeen;
    }

    public Integer getIsFlagged() {
        return isFlagged;
    }

    public void setIsFlagged(Integer isFlagged) {
        this.isFlagged = isFlagged;
    }

    public Integer getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(Integer isAnswered) {
        this.isAnswered = isAnswered;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsDraff() {
        return isDraff;
    }

    public void setIsDraff(Integer isDraff) {
        this.isDraff = isDraff;
    }

    public Integer getIsRecent() {
        return isRecent;
    }

    public void setIsRecent(Integer isRecent) {
        this.isRecent = isRecent;
    }

    public Integer getIsFetch() {
        return isFetch;
    }

    public void setIsFetch(Integer isFetch) {
        this.isFetch = isFetch;
    }

    public Integer getHasAttach() {
        return hasAttach;
    }

    public void setHasAttach(Integer hasAttach) {
        this.hasAttach = hasAttach;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getStarCount() {
        return starCount;
    }

    public void setStarCount(Long starCount) {
        this.starCount = starCount;
    }

    public Long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Long unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getSyncKey() {
        return syncKey;
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    public String getTofolder() {
        return tofolder;
    }

    public void setTofolder(String tofolder) {
        this.tofolder = tofolder;
    }

    // KEEP METHODS - put your custom methods here
    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public List<DBMailAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DBMailAttachment> attachments) {
        this.attachments = attachments;
    }
    // KEEP METHODS END
}
