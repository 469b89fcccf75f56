/*
 * Body describing a group operation, with fields for the group id, creator, members, names and the
 * old and new creator. It also holds a success value that getState turns into a GroupOperateState.
 * A missing success value is treated as 1, so getState and toString still produce a state when it
 * is absent.
 */
package com.dalrinor.im.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.tools.GroupOperateState;

import java.util.ArrayList;

public class IMGroupAttornPacket extends IMBodyPackage {

    private Integer isSucc;

    /**
     * When isSucc is null, 1 is passed to vaulesOf. What state 1 maps to is defined by
     * GroupOperateState.
     */
    public GroupOperateState getState() {
        return GroupOperateState.vaulesOf(isSucc != null ? isSucc : 1);
    }

    public Integer getIsSucc() {
        return isSucc;
    }

    public void setIsSucc(Integer isSucc) {
        this.isSucc = isSucc;
    }

    private String groupId; //群id

    private String creator; //群创建人

    /**
     * The getter and setter hand over this same list object, so a caller who edits it changes this
     * packet.
     */
    private ArrayList<String> members; //群成员

    private String gName; //群名

    private String gNPinyin; //群名拼音

    private String gNPYHead; //群名拼音首字母

    private String oldCreator;  //老群主

    private String newCreator;   //新群主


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

    public ArrayList<String> getMembers() {
        return members;
    }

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

    /**
     * The text is labelled "Groups", and the members are shown as memberIds. The state comes from
     * getState, which substitutes 1 when isSucc is null.
     */
    @Override
    public String toString() {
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
