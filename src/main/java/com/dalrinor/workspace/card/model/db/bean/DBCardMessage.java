/*
 * Holds one card chat message and builds new outgoing ones; DBCardMessageDao stores it in
 * DBCARD_MESSAGE keyed by msgId. createChatMessage fills every field and starts the message in the
 * sending state, and getStatus reports a null status as 0.
 */
package com.dalrinor.workspace.card.model.db.bean;

import com.dalrinor.im2.utils.IMUtils;
import com.dalrinor.workspace.card.model.constant.CardConstant;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.io.Serializable;

public class DBCardMessage implements Serializable {
    private String msgId;
    private Integer type;//1:文字 2:语音 3:图片 4:商品
    private String from;
    private String to;
    private String content;
    private Integer requestType;//请求状态 默认为1: 0:success 1:sending 2:error

    private Long dataTime;

    private Integer status;

    /**
     * Takes the sender from CurrentUser, so getUserId() must be non-null or toString throws. The
     * key is a fresh UUID and dataTime is the current epoch time in milliseconds.
     */
    public static DBCardMessage createChatMessage(int type, String to, String content) {
        DBCardMessage message = new DBCardMessage();
        message.setMsgId(IMUtils.generateUuid());
        message.setType(type);
        message.setFrom(CurrentUser.getUserId().toString());
        message.setTo(to);
        message.setContent(content);
        message.setDataTime(System.currentTimeMillis());
        message.setRequestType(CardConstant.sMESSAGE_SENDING);
        // Status starts as a copy of requestType (1, sending). After that the two are separate
        // fields, and setting one does not change the other.
        message.setStatus(message.getRequestType());
        return message;
    }

    public String getContent() {
        return content;
    }

    public Long getDataTime() {
        return dataTime;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getRequestType() {
        return requestType;
    }

    /**
     * Never returns null: an unset status reads as 0, which the DAO then binds, so the STATUS
     * column holds 0 rather than NULL.
     */
    public Integer getStatus() {
        return null == status ? 0 : status;
    }

    public String getTo() {
        return to;
    }

    public Integer getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
