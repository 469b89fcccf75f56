/*
 * Holds one row of the conversation list as a serializable bean: id, title, preview text, last
 * sender, unread count, timestamp and a set of Integer flags. The boolean helpers read those flags
 * null-safely, and a flag counts as set only when it equals exactly 1. sourceType tells group,
 * broadcast and secretary sessions apart. compareTo orders sessions pinned first, then newest
 * first, then by id descending. shouldUpdate lets a caller skip writes that carry an older or
 * equal timestamp.
 */
package com.dalrinor.im2.model.database.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class DBSession implements Serializable, Comparable<DBSession> {

    private String id;              // 会话 jid
    private String title;           // 会话标题
    private String describe;        // 会话描述
    private String sender;          // 最后消息发送人
    private Integer badge;          // 未读数
    private Integer type;           // 会话类型
    private Long lastTime;          // 最后会话时间
    private Integer isTop;          // 是否置顶
    private Integer isIntruding;
    private Integer isRevoke;
    private Integer isDraft;
    private Integer atMe;  // 是否有@我
    private String msgId;       // 消息Id
    private Integer sourceType;    // 普通会话1   讨论组会话2   新消息通知3  秘书会话4

    /**
     * Fills badge, type, isTop, atMe, msgId and lastTime with defaults, so the first two compareTo
     * keys are non-null from the start. sourceType, isIntruding, isDraft and isRevoke stay null,
     * so isGroup, isBoardCast, isSecretary, isDefault, isIntruding, isDraft and isRevoke all
     * return false.
     */
    public DBSession() {
        badge = 0;
        type = 5;
        isTop = 0;
        atMe = 0;
        msgId = "";
        lastTime = 0L;
    }

    /**
     * Sets only id and leaves isTop and lastTime null. Such an object needs those set before it is
     * sorted, because compareTo throws NullPointerException on a null key.
     */
    public DBSession(String id) {
        this.id = id;
    }

    public DBSession(String id, String title, String describe, String sender, Integer badge, Integer type, Long last_time, Integer is_top, Integer is_intruding,Integer isDraft,Integer isRevoke,Integer atMe, String msgId,Integer sourceType) {
        this.id = id;
        this.title = title;
        this.describe = describe;
        this.sender = sender;
        this.badge = badge;
        this.type = type;
        this.lastTime = last_time;
        this.isTop = is_top;
        this.isIntruding = is_intruding;
        this.isDraft = isDraft;
        this.isRevoke = isRevoke;
        this.atMe = atMe;
        this.msgId = msgId;
        this.sourceType = sourceType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Integer getBadge() {
        return this.badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Integer getIsTop() {
        return this.isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsIntruding() {
        return this.isIntruding;
    }

    public void setIsIntruding(Integer isIntruding) {
        this.isIntruding = isIntruding;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public Integer getIsRevoke() {
        return isRevoke;
    }

    public void setIsRevoke(Integer isRevoke) {
        this.isRevoke = isRevoke;
    }

    public Integer getAtMe() {
        return this.atMe;
    }

    public void setAtMe(Integer atMe) {
        this.atMe = atMe;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Strictly newer only: with lastTime 100, a timestamp of 100 returns false and 101 returns
     * true. A null lastTime always returns false.
     */
    public boolean shouldUpdate(long timesTamp) {
        return lastTime != null && timesTamp > lastTime;
    }

    @Override
    public String toString() {
        // isDraft and isRevoke are not part of this text.
        return "DBSession{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", sender='" + sender + '\'' +
                ", badge=" + badge +
                ", type=" + type +
                ", lastTime=" + lastTime +
                ", isTop=" + isTop +
                ", isIntruding=" + isIntruding +
                ", atMe=" + atMe +
                ", msgId='" + msgId + '\'' +
                ", sourceType=" + sourceType +
                '}';
    }

    public boolean isGroup(){
        return sourceType != null && sourceType == 2;
    }

    public boolean isBoardCast(){
        return sourceType != null && sourceType == 3;
    }

    public boolean isSecretary(){
        return sourceType != null && sourceType == 4;
    }

    public boolean isDefault(){
        // True for sourceType 3, 4 or 5, so broadcast and secretary sessions also count here. Type
        // 1, type 2 and null give false.
        return sourceType != null && (sourceType == 3 || sourceType == 4 || sourceType == 5);
    }

    @Override
    public int compareTo(@NonNull DBSession another) {
        // Compares another against this, so every key sorts in descending order. For example, this
        // isTop 0 and another isTop 1 gives 1, which places this after the pinned session. Only
        // values equal to 1 make isTop() true, but here a 2 would still rank above a 1.
        int rsp = another.getIsTop().compareTo(getIsTop());
        if (rsp == 0) {
            // Reached only when the pin values tie. Both lastTime values must then be non-null; a
            // larger lastTime sorts first.
            rsp = another.getLastTime().compareTo(getLastTime());
        }
        if (rsp == 0) {
            // Final tie-break, which keeps sessions with equal pin and time in a stable, distinct
            // order by id descending. Both ids must be non-null when this runs.
            rsp = another.getId().compareTo(getId());
        }
        return rsp;
    }

    public boolean hasBadge(){
        // A null badge or a non-positive count both mean no unread marker.
        return badge != null && badge > 0;
    }

    public boolean isTop(){
        return isTop != null && isTop == 1;
    }

    public boolean isAtMe(){
        return atMe != null && atMe == 1;
    }

    public boolean isRevoke(){
        return isRevoke != null && isRevoke == 1;
    }

    public boolean isDraft(){
        return isDraft != null && isDraft == 1;
    }

    public boolean isIntruding(){
        return isIntruding != null && isIntruding == 1;
    }
}
