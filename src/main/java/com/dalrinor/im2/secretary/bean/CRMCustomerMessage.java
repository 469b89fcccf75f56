/*
 * Carries the payload of a CRM reminder, read from extraJson by SecretaryMessage.setToModel when
 * the module code is 9000. Besides plain accessors it derives three flags from its fields:
 * isToDetail and isToNewOwner both come from toNewOwner, and isTransCM comes from the ids list.
 * initDataInAddOrderSuc rewrites type and pipelineId in place.
 */
package com.dalrinor.im2.secretary.bean;

import java.io.Serializable;
import java.util.List;

public class CRMCustomerMessage implements Serializable {
    private long channelId;
    private long id;
    private int type;//crm 操作类型 1-新增 2-更新 3-转交 16-删除  4-分配 5-收回 6-回收至公海 7-领取；8-释放至公海 32-流转详情
    private List<Long> ids;
    /**
     * Read as a flag: only the value 1 counts as true in isToDetail and isToNewOwner, and any
     * other value, including 0, is false.
     */
    private long toNewOwner;//是否跳转详情
    private long pipelineId;//流程Id
    private long servicelineId;//业务线Id
    private String triggerUserId;//触发用户
    private int isMulti;//是否为多客户  0-单客户 1-多客户
    private long commentId;//评论id
    private long commentUid;
    private String key;
    private int mode ;//crm地址栏 客户 1 线索 2

    public String getKey() {
        return key ;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(long commentUid) {
        this.commentUid = commentUid;
    }

    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    public long getPipelineId() {
        return pipelineId;
    }
    public void setPipelineId(long pipelineId) {
        this.pipelineId = pipelineId;
    }

    public long getServicelineId() {
        return servicelineId;
    }

    public void setServicelineId(long servicelineId) {
        this.servicelineId = servicelineId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getTriggerUserId() {
        return triggerUserId;
    }

    public void setTriggerUserId(String triggerUserId) {
        this.triggerUserId = triggerUserId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public long getToNewOwner() {
        return toNewOwner;
    }

    public void setToNewOwner(long toNewOwner) {
        this.toNewOwner = toNewOwner;
    }

    /**
     * Same test as isToNewOwner: true only when toNewOwner equals 1.
     */
    public boolean isToDetail() {
        return toNewOwner == 1;
    }

    /**
     * True only when ids holds at least one entry; a null list and an empty list both give false,
     * so callers need no null check of their own.
     */
    public boolean isTransCM(){
        return (ids != null && !ids.isEmpty());
    }

    public boolean isToNewOwner(){
        return toNewOwner==1;
    }

    /**
     * When b is true, marks the message as type 1 and copies servicelineId into pipelineId, so
     * servicelineId must already be set; for example servicelineId 42 leaves pipelineId 42. When b
     * is false nothing changes.
     */
    public void initDataInAddOrderSuc(boolean b){
        if(b){
            this.setType(1);
            this.setPipelineId(this.getServicelineId());
        }
    }

    @Override
    public String toString() {
        // Prints every field, quoting the two string fields.
        return "CRMCustomerMessage{" +
                "channelId=" + channelId +
                ", id=" + id +
                ", type=" + type +
                ", ids=" + ids +
                ", toNewOwner=" + toNewOwner +
                ", pipelineId=" + pipelineId +
                ", servicelineId=" + servicelineId +
                ", triggerUserId='" + triggerUserId + '\'' +
                ", isMulti=" + isMulti +
                ", commentId=" + commentId +
                ", commentUid=" + commentUid +
                ", key='" + key + '\'' +
                ", mode=" + mode +
                '}';
    }
}
