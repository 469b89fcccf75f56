/*
 * Body packet carrying a result code and a group's id, creator, member ids, name fields, and an
 * old and new creator. Every field has a plain getter and setter with no checks, so any of them
 * may be null. getState turns the nullable result code into a GroupOperateState, and toString
 * prints that state next to the raw fields.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im2.utils.tools.GroupOperateState;

import java.util.ArrayList;

public class IMGroupAttornPacket extends IMBodyPackage {
    
    /**
     * Nullable result code. getState substitutes 1 when it was never set.
     */
    private Integer isSucc;
    private String groupId;
    private String creator;
    private ArrayList<String> members;

    private String gName;
    private String gNPinyin;
    private String gNPYHead;

    private String oldCreator;
    private String newCreator;

    public GroupOperateState getState() {
        // The default stops a null Integer from being unboxed into the int lookup. Example: isSucc
        // null gives vaulesOf(1), and isSucc 0 gives vaulesOf(0).
        return GroupOperateState.vaulesOf(isSucc != null ? isSucc : 1);
    }

    public Integer getIsSucc() {
        return isSucc;
    }

    public void setIsSucc(Integer isSucc) {
        this.isSucc = isSucc;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes the
     * packet's member list.
     */
    public ArrayList<String> getMembers() {
        return members;
    }

    /**
     * Keeps the caller's list by reference, and later edits to that list show up in the packet.
     */
    public void setMembers(ArrayList<String> members) {
        this.members = members;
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

    @Override
    public String toString() {
        // Prints the state through getState, so an unset isSucc is shown with the same default of
        // 1. Members print via ArrayList.toString, or as "null" when unset.
        return "Groups{" +
                "isSucc=" + isSucc +
                ", groupId='" + groupId + '\'' +
                ", creator='" + creator + '\'' +
                ", gName='" + gName + '\'' +
                ", gNPinyin='" + gNPinyin + '\'' +
                ", gNPYHead='" + gNPYHead + '\'' +
                ", oldCreator='" + oldCreator + '\'' +
                ", newCreator='" + newCreator + '\'' +
                ", state='" + getState().toString() + '\'' +
                ", memberIds=" + members +
                '}';
    }
}
