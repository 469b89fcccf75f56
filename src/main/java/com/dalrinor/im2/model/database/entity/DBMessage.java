/*
 * Represents one row of the message table: ids, sender and receiver, session, timestamp, receipt
 * counts, and read, send and revoke states. Predicate methods test the type code, source, read
 * state, revoke flag and message code, and each returns false when its field is null. toChat
 * copies every field into a ChatMessage, substituting 0 for a null revoked flag.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.bean.ChatMessage;

import java.io.Serializable;

/**
 * 消息主体表
 *
 */
public class DBMessage implements Serializable {

    /**
     * 广播消息
     *
     */
    public final static int MESSAGE_CODE_BROADCAST = 3;
    /**
     * 消息id
     */
    private String msgId;
    /**
     * 消息码
     */
    private Integer messageCode;
    /**
     * 已经回执数
     */
    private Integer receiptNum;
    /**
     * 消息是否已读 1 已读
     */
    private Integer readState;
    /**
     * 消息发送者ID，服务器生成
     */
    private String from;
    /**
     * 消息接收者ID，服务器生成
     */
    private String to;
    /**
     * 消息类型
     */
    private Integer type;
    /**
     * 消息发送时间戳
     */
    private Long timestamp;
    /**
     * 应该回执个数
     */
    private Integer shouldRecvNum;
    /**
     * 会话ID
     */
    private String sessionId;
    /**
     * 消息来源，发送方或接收方
     */
    private Integer source;
    /**
     * 发送状态
     */
    private Integer sendStatus;
    /**
     * 是否是撤销 0否，1是
     */
    private Integer revoked;

    public DBMessage() {
    }

    /**
     * Sets only msgId; every other field stays null, so each predicate below returns false until
     * the fields are filled.
     */
    public DBMessage(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Assigns each argument in declaration order with no checks; null stays null.
     */
    public DBMessage(String msgId, Integer messageCode, Integer receiptNum, Integer readState, String from, String to, Integer type, Long timestamp, Integer shouldRecvNum, String sessionId, Integer source, Integer sendStatus, Integer revoked) {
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

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getShouldRecvNum() {
        return shouldRecvNum;
    }

    public void setShouldRecvNum(Integer shouldRecvNum) {
        this.shouldRecvNum = shouldRecvNum;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getRevoked() {
        return revoked;
    }

    public void setRevoked(Integer revoked) {
        this.revoked = revoked;
    }

    /**
     * The null test must come first. Comparing an Integer with an int unboxes it, and a null type
     * would throw NullPointerException. Only type 5 returns true.
     */
    public boolean isText(){
        return type != null && type == 5;
    }

    /**
     * Same null-safe pattern; true only for type 6.
     */
    public boolean isAudio(){
        return type != null && type == 6;
    }

    public boolean isFile(){
        return type != null && type == 21;
    }

    /**
     * True only for type 36. isTopic, isVote and isNotice below match 48, 50 and 49 respectively.
     */
    public boolean isImage(){
        return type != null && type == 36;
    }

    public boolean isTopic(){
        return type != null && type == 48;
    }

    public boolean isVote(){
        return type != null && type == 50;
    }

    public boolean isNotice(){
        return type != null && type == 49;
    }

    public boolean isSystem(){

        // Matches eleven codes: 201 to 206 and 231 to 235. For example, type 232 gives true, while
        // 207 or 230 give false.
        return  type !=null && (type == 201 || type == 202
                || type == 203 || type == 204
                || type == 205 || type == 206
                || type == 233 || type == 231
                || type == 232 || type == 234
                || type == 235)
                ;
    }

    /**
     * Compares source with ChatMessage.MESSAGE_RECEIVER; a null source counts as not received.
     */
    public boolean isReceive(){
        return source!=null && source == ChatMessage.MESSAGE_RECEIVER;
    }

    /**
     * Only 1 counts as read; 0, null and any other value give false.
     */
    public boolean isRead(){
        return readState !=null && readState == 1;
    }

    /**
     * revoked equal to 1 means revoked; 0 or null means not revoked.
     */
    public boolean isRevoke(){
        return revoked!=null && revoked==1;
    }

    /**
     * Copies fields one to one, nulls included, except revoked, which defaults to 0 so the
     * ChatMessage never gets null for it.
     */
    public ChatMessage toChat(){
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMsgId(msgId);
        chatMessage.setTimestamp(timestamp);
        chatMessage.setSessionId(sessionId);
        chatMessage.setShouldRecvNum(shouldRecvNum);
        chatMessage.setReadState(readState);
        chatMessage.setSource(source);
        chatMessage.setFrom(from);
        chatMessage.setTo(to);
        chatMessage.setMessageCode(messageCode);
        chatMessage.setType(type);
        chatMessage.setReceiptNum(receiptNum);
        chatMessage.setSendStatus(sendStatus);
        chatMessage.setRevoked(revoked!=null?revoked:0);
        return chatMessage;
    }

    /**
     * True only when messageCode equals MESSAGE_CODE_BROADCAST, which is 3; a null code gives
     * false.
     */
    public boolean isBoard(){
        return messageCode !=null && messageCode == MESSAGE_CODE_BROADCAST;
    }

    @Override
    public String toString() {
        return "DBMessage{" +
                "msgId='" + msgId + '\'' +
                ", messageCode=" + messageCode +
                ", receiptNum=" + receiptNum +
                ", readState=" + readState +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", shouldRecvNum=" + shouldRecvNum +
                ", sessionId='" + sessionId + '\'' +
                ", source  =" + source +
                ", sendStatus  =" + sendStatus +
                '}';
    }
}
