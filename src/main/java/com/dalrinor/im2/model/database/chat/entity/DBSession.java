/*
 * Holds one chat session row and decides its place in the session list. Flag fields are nullable
 * Integers that read as true only when equal to 1, and null counts as false, so a session built by
 * the id-only constructor reports every flag false. compareTo ranks default sessions by
 * sourceType, then pinned ones, then newer lastTime, then larger id. shouldUpdate compares a
 * candidate timestamp against lastTime.
 */
package com.dalrinor.im2.model.database.chat.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class DBSession implements Serializable, Comparable<DBSession> {
    private String id;
    private String title;
    private String describe;
    private String sender;
    /**
     * Read by hasBadge, which is true only for a positive value; null, zero and negative values
     * all count as no badge.
     */
    private Integer badge;
    private Integer type;
    private Long lastTime;
    private Integer isTop;
    private Integer isIntruding;
    // 草稿, 0表示非草稿，1表示草稿
    private Integer isDraft;
    // 撤回，1表示已撤回
    private Integer isRevoke;
    // 是否有人@自己
    private Integer atMe;
    // 最后一条消息id
    private String msgId;
    // 2表示普通群，系统默认会话中 3表示广播，4表示小秘书，5表示其他情况
    private Integer sourceType;

    public DBSession(String id, String title, String describe, String sender,
                     Integer badge, Integer type, Long lastTime, Integer isTop,
                     Integer isIntruding, Integer isDraft, Integer isRevoke, Integer atMe,
                     String msgId, Integer sourceType) {
        this.id = id;
        this.title = title;
        this.describe = describe;
        this.sender = sender;
        this.badge = badge;
        this.type = type;
        this.lastTime = lastTime;
        this.isTop = isTop;
        this.isIntruding = isIntruding;
        this.isDraft = isDraft;
        this.isRevoke = isRevoke;
        this.atMe = atMe;
        this.msgId = msgId;
        this.sourceType = sourceType;
    }

    /**
     * Fills defaults so that badge, isTop, atMe, msgId and lastTime are non-null, and type starts
     * at 5. isDraft, isRevoke, isIntruding and sourceType stay null, so their checks return false
     * and isDefault is false.
     */
    public DBSession() {
        this.badge = 0;
        this.type = 5;
        this.isTop = 0;
        this.atMe = 0;
        this.msgId = "";
        this.lastTime = 0L;
    }

    /**
     * Only id is set, so lastTime stays null: shouldUpdate always returns false, and compareTo
     * throws NullPointerException once it reaches the lastTime tie-break.
     */
    public DBSession(String id) {
        this.id = id;
    }

    /**
     *  @Desc：更新此Session的前提是Message创建时间晚于此Session
     */
    public boolean shouldUpdate(long timestamp){
        // Only a strictly later timestamp counts. With lastTime 1000, a timestamp of 1000 returns
        // false and 1001 returns true; a null lastTime always returns false.
        return lastTime != null && timestamp > lastTime;
    }

    /**
     *  @Desc：是否为系统默认会话（广播、小秘书、其他）
     */
    public boolean isDefault(){
        // Only values 3, 4 and 5 qualify; a null sourceType is never default.
        return sourceType != null && (sourceType == 3 || sourceType == 4 || sourceType == 5);
    }

    /**
     *  @Desc：广播消息
     */
    public boolean isBoardCast(){
        return sourceType != null && sourceType == 3;
    }

    /**
     *  @Desc： 小秘书消息
     */
    public boolean isSecretary(){
        return  sourceType != null && sourceType == 4;
    }

    /**
     *  @Desc：是普通群消息
     */
    public boolean isGroup(){
        return sourceType != null && sourceType == 2;
    }

    public boolean isTop(){
        return isTop != null && isTop == 1;
    }

    public boolean isDraft(){
        return isDraft != null && isDraft == 1;
    }

    public boolean isAtMe(){
        return atMe != null && atMe == 1;
    }

    public boolean isRevoke(){
        return isRevoke != null && isRevoke == 1;
    }

    public boolean hasBadge(){
        return badge != null && badge > 0;
    }

    public boolean isIntruding(){
        return isIntruding != null && isIntruding == 1;
    }

    /**
     * 排序规则：系统默认会话在前（依次为小秘书、广播、其他），
     * 其余会话中置顶的在前；再按最后时间倒序，最后按id倒序。
     * @param session session
     * @return int
     */
    @Override
    public int compareTo(@NonNull DBSession session) {
        // Sets the rank order: a type further right sorts earlier. Any type not in the list,
        // including null, gets index -1 and sorts after all three.
        List<Integer> integers = Arrays.asList(5, 3, 4);
        int comparator = 0;
        if(isDefault() || session.isDefault()){
            // The arguments are swapped so the larger index wins. For this secretary (4, index 2)
            // against a broadcast (3, index 1), the result is compare(1, 2) = -1, so this goes
            // first; a non-default session's -1 puts it after any default one.
            comparator = Integer.valueOf(integers.indexOf(session.getSourceType()))
                    .compareTo(integers.indexOf(getSourceType()));
        }else if(isTop() || session.isTop()){
            // Reached only when neither side is default, and swapped again so isTop 1 sorts before
            // 0. Both isTop values must be non-null here; the no-arg constructor sets 0.
            comparator = session.getIsTop().compareTo(getIsTop());
        }
        // Ties fall through to lastTime, newest first, then to id in descending string order. Both
        // fields must be non-null on both sessions, or this throws NullPointerException.
        if(comparator == 0){
            comparator = session.getLastTime().compareTo(getLastTime());
            if(comparator == 0){
                comparator = session.getId().compareTo(getId());
            }
        }
        return comparator;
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
        return this.isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public Integer getIsRevoke() {
        return this.isRevoke;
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
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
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
}
