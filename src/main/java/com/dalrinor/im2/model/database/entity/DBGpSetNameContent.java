/*
 * Content of a group-rename event, recording the operator and the new group name; getDescribe
 * resolves only the operator to a display name.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;

public class DBGpSetNameContent extends DBBasicContent implements Serializable{

    private String msgId;

    private String operator;

    private String newName;

    public DBGpSetNameContent() {
    }

    public DBGpSetNameContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpSetNameContent(String msgId, String operator, String newName) {
        this.msgId = msgId;
        this.operator = operator;
        this.newName = newName;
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

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    @Override
    public String getDescribe() {
        // newName is appended as stored, not resolved. For example, operator "u1" and newName
        // "Team" give the name of u1, then " 修改群组名称为 Team".
        return IMUserUtils.getMemberName(this.operator) + " 修改群组名称为 " + this.newName;
    }

    @Override
    public String toString() {
        // The operator value is printed under the label creator.
        return "DBGpSetNameContent{" +
                "msgId='" + msgId + '\'' +
                ", creator='" + operator + '\'' +
                ", newName='" + newName + '\'' +
                '}';
    }
}
