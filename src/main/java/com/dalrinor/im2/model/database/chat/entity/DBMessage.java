/*
 * A flat record of one chat message as stored, with all codes held as boxed Integers so that
 * missing values stay null. The is* predicates compare type, messageCode, readState, source or
 * revoked against fixed codes. Each one checks for null first, so a null field reads as false
 * rather than throwing. toChat copies every field into a ChatMessage, defaulting only revoked.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.im2.model.bean.ChatMessage;

public class DBMessage {

    /**
     * Value of messageCode that isBoard treats as a broadcast.
     */
    public static final int MESSAGE_CODE_BROADCAST = 3;

    private String msgId;

    /**
     * Separate from type: isBoard reads this code, while the content predicates read type.
     */
    private Integer messageCode;

    private Integer receiptNum;

    private Integer readState;

    private String from;

    private String to;

    /**
     * Content-kind code read by the predicates, for example 5 for isText, 6 for isAudio, 36 for
     * isImage, and 201 to 206 or 231 to 235 for isSystem.
     */
    private Integer type;

    private Long timestamp;

    private Integer shouldRecvNum;

    private String sessionId;

    private Integer source;

    private Integer sendStatus;

    private Integer revoked;

    public DBMessage() {

    }

    public String getFrom() {
        return from;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getReadState() {
        return readState;
    }

    public Integer getReceiptNum() {
        return receiptNum;
    }

    public Integer getRevoked() {
        return revoked;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getShouldRecvNum() {
        return shouldRecvNum;
    }

    public Integer getSource() {
        return source;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The null check must come first: comparing a null Integer with an int literal unboxes it and
     * throws NullPointerException.
     */
    public boolean isAudio() {
        return type != null && type == 6;
    }

    public boolean isBoard() {
        return messageCode != null && messageCode == MESSAGE_CODE_BROADCAST;
    }

    public boolean isFile() {
        return type != null && type == 21;
    }

    public boolean isImage() {
        return type != null && type == 36;
    }

    public boolean isNotice() {
        return type != null && type == 49;
    }

    /**
     * Only readState 1 counts as read; 0, any other value or null gives false.
     */
    public boolean isRead() {
        return readState != null && readState == 1;
    }

    /**
     * Compared against ChatMessage.MESSAGE_RECEIVER; a null source is never treated as received.
     */
    public boolean isReceive() {
        return source != null && source == ChatMessage.MESSAGE_RECEIVER;
    }

    /**
     * Only revoked 1 counts; toChat turns a null revoked into 0.
     */
    public boolean isRevoke() {
        return revoked != null && revoked == 1;
    }

    /**
     * True for type 201 to 206 and 231 to 235 inclusive; for example, 233 gives true, while 207,
     * 230 and null give false.
     */
    public boolean isSystem() {
        return type != null && (type == 201
                || type == 202
                || type == 203
                || type == 204
                || type == 205
                || type == 206
                || type == 233
                || type == 231
                || type == 232
                || type == 234
                || type == 235);
    }

    public boolean isText() {
        return type != null && type == 5;
    }

    public boolean isTopic() {
        return type != null && type == 48;
    }

    public boolean isVote() {
        return type != null && type == 50;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public void setRevoked(Integer revoked) {
        this.revoked = revoked;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShouldRecvNum(Integer shouldRecvNum) {
        this.shouldRecvNum = shouldRecvNum;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Every field except revoked is passed on as it is, nulls included; a null revoked becomes 0.
     */
    public ChatMessage toChat() {
        ChatMessage message = new ChatMessage();
        message.setMsgId(msgId);
        message.setTimestamp(timestamp);
        message.setSessionId(sessionId);
        message.setShouldRecvNum(shouldRecvNum);
        message.setReadState(readState);
        message.setSource(source);
        message.setFrom(from);
        message.setTo(to);
        message.setMessageCode(messageCode);
        message.setType(type);
        message.setReceiptNum(receiptNum);
        message.setSendStatus(sendStatus);
        message.setRevoked(revoked != null ? revoked : 0);

        return message;
    }

    /**
     * revoked is not printed.
     */
    @Override public String toString() {
        return "DBMessage{"
                + "msgId='"
                + msgId
                + '\''
                + ", messageCode="
                + messageCode
                + ", receiptNum="
                + receiptNum
                + ", readState="
                + readState
                + ", from='"
                + from
                + '\''
                + ", to='"
                + to
                + '\''
                + ", type="
                + type
                + ", timestamp="
                + timestamp
                + ", shouldRecvNum="
                + shouldRecvNum
                + ", sessionId='"
                + sessionId
                + '\''
                + ", source  ="
                + source
                + ", sendStatus  ="
                + sendStatus
                + '}';
    }

    public DBMessage(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Parameters follow the field declaration order, so swapping two Integer arguments still
     * compiles but stores the wrong codes.
     */
    public DBMessage(String msgId, Integer messageCode, Integer receiptNum, Integer readState, String from, String to,
            Integer type, Long timestamp, Integer shouldRecvNum, String sessionId, Integer source, Integer sendStatus,
            Integer revoked) {
        this.msgId = msgId;
        this.messageCode = messageCode;
        this.receiptNum = receiptNum;
        this.readState = readState;
        this.from = from;
        this.to = to;
        this.type = type;
        this.timestamp = timestamp;
        this.shouldRecvNum = shouldRecvNum;
        this.sessionId = sessionId;
        this.source = source;
        this.sendStatus = sendStatus;
        this.revoked = revoked;
    }
}
