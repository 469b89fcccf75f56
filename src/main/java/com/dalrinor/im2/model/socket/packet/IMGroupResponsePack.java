/*
 * Holds a server response to a group operation: ids, names, members, owner changes and success
 * state, exposed through getters and setters with no logic. Some fields apply only to certain
 * operations, such as creator on create and quitType on leave. Fields with no matching value keep
 * their Java defaults.
 */
package com.dalrinor.im2.model.socket.packet;

import java.util.ArrayList;

public class IMGroupResponsePack {
    private String  creator;//创建者(仅创建群时返回)
    private String  gName;//群名称
    private String  gNPinyin;
    private String gNPYHead;
    private String  groupId;//群ID
    /**
     * An Integer rather than int, so it stays null when the response omits it. Unboxing
     * getIsSucc() into an int would then throw a NullPointerException.
     */
    private Integer isSucc;// (0～成功, 1～失败)
    /**
     * Starts as an empty list, so getMembers returns non-null unless setMembers(null) is called.
     */
    private ArrayList<String> members = new ArrayList<>();
    private String  newCreator;//新群主
    private String oldCreator; // 原来管理员
    private int groupType; // 0-非邀请直接加群 1-非邀请需要验证入群
    /**
     * A long that defaults to 0 when not set.
     */
    private long  lastUpdateTime;
    private String operator; //	后端返回
    private int quitType; //	自己退群0，被踢1

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgNPinyin() {
        return gNPinyin;
    }

    public void setgNPinyin(String gNPinyin) {
        this.gNPinyin = gNPinyin;
    }

    public String getgNPYHead() {
        return gNPYHead;
    }

    public void setgNPYHead(String gNPYHead) {
        this.gNPYHead = gNPYHead;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getIsSucc() {
        return isSucc;
    }

    public void setIsSucc(Integer isSucc) {
        this.isSucc = isSucc;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    /**
     * Stores the given list reference itself. Later changes to that list show through getMembers,
     * and passing null replaces the empty default.
     */
    public void setMembers(ArrayList<String> add) {
        this.members = add;
    }

    public String getNewCreator() {
        return newCreator;
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public String getOldCreator() {
        return oldCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getQuitType() {
        return quitType;
    }

    public void setQuitType(int quitType) {
        this.quitType = quitType;
    }
}
