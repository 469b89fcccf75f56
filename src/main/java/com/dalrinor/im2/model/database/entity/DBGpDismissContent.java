/*
 * Content of a group-dismissal event, recording only the message id and the operator who dismissed
 * the group.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;

public class DBGpDismissContent extends DBBasicContent implements Serializable{

    private String msgId;

    private String operator;

    public DBGpDismissContent() {
    }

    public DBGpDismissContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpDismissContent(String msgId, String operator) {
        this.msgId = msgId;
        this.operator = operator;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String getDescribe() {
        // The operator id is turned into a display name through IMUserUtils.getMemberName, and a
        // fixed suffix is appended.
        return IMUserUtils.getMemberName(this.operator) + " 解散了群组";
    }

    @Override
    public String toString() {
        return "DBGpDismissContent{" +
                "msgId='" + msgId + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
