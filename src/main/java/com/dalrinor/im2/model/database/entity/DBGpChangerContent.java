/*
 * Content of a group ownership-transfer event, recording the old and new creator ids and the group
 * id; getDescribe turns the two creator ids into display names through IMUserUtils.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;

public class DBGpChangerContent extends DBBasicContent implements Serializable{

    /**
     * Unlike msgId in DBFileContent, this msgId is not transient, so Java serialization keeps it.
     */
    private String msgId;
    private String oldCreator;
    private String newCreator;
    private String groupId;

    public DBGpChangerContent() {
    }

    public DBGpChangerContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpChangerContent(String msgId, String oldCreator, String newCreator, String groupId) {
        this.msgId = msgId;
        this.oldCreator = oldCreator;
        this.newCreator = newCreator;
        this.groupId = groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOldCreator() {
        return oldCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    public String getNewCreator() {
        return newCreator;
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getDescribe() {
        // For example, oldCreator "u1" and newCreator "u2" give the name of u1, then " 转让了群组给 ",
        // then the name of u2. groupId is not used in this text.
        return IMUserUtils.getMemberName(this.oldCreator) + " 转让了群组给 " + IMUserUtils.getMemberName(this.newCreator);
    }

    @Override
    public String toString() {
        return "DBGpChangerContent{" +
                "msgId='" + msgId + '\'' +
                ", oldCreator='" + oldCreator + '\'' +
                ", newCreator='" + newCreator + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
