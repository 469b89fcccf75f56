package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBIMLog": a collected (favourite) message.
 */
public class DBIMLog implements Serializable {

    private Integer id;
    private String msgId;
    private String uid;
    private String type;
    private Integer msgType;
    private String msgFrom;
    private String msgTo;
    private String msgContent;
    private Long msgTime;
    private Long insertTime;
    private String collType;

    public DBIMLog() {
    }

    public DBIMLog(Integer id) {
        this.id = id;
    }

    public DBIMLog(Integer id, String msgId, String uid, String type, Integer msgType, String msgFrom, String msgTo, String msgContent, Long msgTime, Long insertTime, String collType) {
        this.id = id;
        this.msgId = msgId;
        this.uid = uid;
        this.type = type;
        this.msgType = msgType;
        this.msgFrom = msgFrom;
        this.msgTo = msgTo;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.insertTime = insertTime;
        this.collType = collType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public String getCollType() {
        return collType;
    }

    public void setCollType(String collType) {
        this.collType = collType;
    }

}
