/*
 * Holds one mail message as a Serializable bean with a no-arg constructor, an id-only constructor
 * and a full constructor, plus a getter and setter for each field. No accessor checks or converts
 * anything. Flags such as isRead and hasAttach are boxed Integers and dates are strings, so every
 * field may be null and nothing here parses or validates values.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBMail implements Serializable {
    /**
     * A boxed Long, so a record not yet given an id can hold null. The id-only constructor sets
     * just this field.
     */
    private Long id;
    private String mailId;
    /**
     * userId is an Integer, while the other ids in this class, such as mailId and mailboxId, are
     * Strings.
     */
    private Integer userId;
    private String messageID;
    /**
     * Recipient and sender fields are plain strings. This class never splits them into lists or
     * parses them as addresses.
     */
    private String mailBCC;
    private String mailCC;
    private String mailFrom;
    private String fromAdds;
    private String subject;
    private String summary;
    /**
     * The body is kept in two forms, textContext and HtmlContent, stored separately. Setting one
     * never updates the other.
     */
    private String textContext;
    private String HtmlContent;
    /**
     * Status flags are Integers rather than booleans. Reading one into an int, or testing it as a
     * condition, needs a null check first to avoid a NullPointerException on unboxing.
     */
    private Integer isRead;
    private Integer isReplied;
    private Integer isDeleted;
    private Integer isDMarked;
    private Integer isSend;
    private Integer isdraff;
    private String Extend1;
    /**
     * sendDate and recvDate are strings, so sorting or comparing them depends on whatever format
     * the caller stores.
     */
    private String sendDate;
    private String mailboxId;
    private String mailTo;
    private String recvDate;
    private Integer hasAttach;
    private Integer hasContentImage;
    /**
     * isSync is a String, unlike the Integer flags above, so it is compared as text.
     */
    private String isSync;

    /**
     * Leaves every field null.
     */
    public DBMail() {}

    public DBMail(Long _id) {
        id = _id;
    }

    /**
     * Arguments are assigned by position. Many neighbouring parameters share a type (String or
     * Integer), so swapping two of them still compiles; call sites must keep this exact order.
     */
    public DBMail(Long _id, String _mailId, Integer _userId, String _messageID, String _mailBCC, String _mailCC, String _mailFrom, String _fromAdds, String _subject, String _summary, String _textContext, String _HtmlContent, Integer _isRead, Integer _isReplied, Integer _isDeleted, Integer _isDMarked, Integer _isSend, Integer _isdraff, String _Extend1, String _sendDate, String _mailboxId, String _mailTo, String _recvDate, Integer _hasAttach, Integer _hasContentImage, String _isSync)
    {
        id = _id;
        mailId = _mailId;
        userId = _userId;
        messageID = _messageID;
        mailBCC = _mailBCC;
        mailCC = _mailCC;
        mailFrom = _mailFrom;
        fromAdds = _fromAdds;
        subject = _subject;
        summary = _summary;
        textContext = _textContext;
        HtmlContent = _HtmlContent;
        isRead = _isRead;
        isReplied = _isReplied;
        isDeleted = _isDeleted;
        isDMarked = _isDMarked;
        isSend = _isSend;
        isdraff = _isdraff;
        Extend1 = _Extend1;
        sendDate = _sendDate;
        mailboxId = _mailboxId;
        mailTo = _mailTo;
        recvDate = _recvDate;
        hasAttach = _hasAttach;
        hasContentImage = _hasContentImage;
        isSync = _isSync;
    }

    /**
     * The getters and setters below pass values straight through and apply no default when a field
     * is null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long _id) {
        id = _id;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String _mailId) {
        mailId = _mailId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer _userId) {
        userId = _userId;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String _messageID) {
        messageID = _messageID;
    }

    public String getMailBCC() {
        return mailBCC;
    }

    public void setMailBCC(String _mailBCC) {
        mailBCC = _mailBCC;
    }

    public String getMailCC() {
        return mailCC;
    }

    public void setMailCC(String _mailCC) {
        mailCC = _mailCC;
    }

    public String getMailFrom() {
        return mailFrom;
    }

    public void setMailFrom(String _mailFrom) {
        mailFrom = _mailFrom;
    }

    public String getFromAdds() {
        return fromAdds;
    }

    public void setFromAdds(String _fromAdds) {
        fromAdds = _fromAdds;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String _subject) {
        subject = _subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String _summary) {
        summary = _summary;
    }

    public String getTextContext() {
        return textContext;
    }

    public void setTextContext(String _textContext) {
        textContext = _textContext;
    }

    public String getHtmlContent() {
        return HtmlContent;
    }

    public void setHtmlContent(String _HtmlContent) {
        HtmlContent = _HtmlContent;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer _isRead) {
        isRead = _isRead;
    }

    public Integer getIsReplied() {
        return isReplied;
    }

    public void setIsReplied(Integer _isReplied) {
        isReplied = _isReplied;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer _isDeleted) {
        isDeleted = _isDeleted;
    }

    public Integer getIsDMarked() {
        return isDMarked;
    }

    public void setIsDMarked(Integer _isDMarked) {
        isDMarked = _isDMarked;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer _isSend) {
        isSend = _isSend;
    }

    public Integer getIsdraff() {
        return isdraff;
    }

    public void setIsdraff(Integer _isdraff) {
        isdraff = _isdraff;
    }

    public String getExtend1() {
        return Extend1;
    }

    public void setExtend1(String _Extend1) {
        Extend1 = _Extend1;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String _sendDate) {
        sendDate = _sendDate;
    }

    public String getMailboxId() {
        return mailboxId;
    }

    public void setMailboxId(String _mailboxId) {
        mailboxId = _mailboxId;
    }

    public String getMailTo() {
        return mailTo;
    }

    public void setMailTo(String _mailTo) {
        mailTo = _mailTo;
    }

    public String getRecvDate() {
        return recvDate;
    }

    public void setRecvDate(String _recvDate) {
        recvDate = _recvDate;
    }

    public Integer getHasAttach() {
        return hasAttach;
    }

    public void setHasAttach(Integer _hasAttach) {
        hasAttach = _hasAttach;
    }

    public Integer getHasContentImage() {
        return hasContentImage;
    }

    public void setHasContentImage(Integer _hasContentImage) {
        hasContentImage = _hasContentImage;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String _isSync) {
        isSync = _isSync;
    }

}
