/*
 * Group data carried in an IM protocol body: name, pinyin forms, creator, operator, type, quit
 * type and update time. toDBGroup copies it into a DBGroup, keeping the member list both as a list
 * and as a JSON string. userId and operator are not copied.
 */
package com.dalrinor.im.bean;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.ArrayList;

/**
 * 群对象
 */
public class Group extends IMBodyPackage {

    /**
     * userId:uuid;
     */
    private String userId;
    /**
     * groudId:群id
     */
    private String groupId;

    /**
     * Member ids; toDBGroup stores them twice, as a list and as JSON.
     */
    private ArrayList<String> members;

    /**
     * chinese:群名
     */
    private String gName;
    /**
     * 群名拼音
     */
    private String gNPinyin;
    /**
     * 群名简拼
     */
    private String gNPYHead;
    /**
     * 创建者
     */
    private String creator;

    /**
     * 操作人
     */
    private String operator;

    /**
     * 群类型
     */
    private int groupType;

    /**退群类型*/
    private int quitType;

    /**更新时间戳*/
    private long lastUpdateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGNPinyin() {
        return gNPinyin;
    }

    public void setGNPinyin(String gNPinyin) {
        this.gNPinyin = gNPinyin;
    }

    public String getGNPYHead() {
        return gNPYHead;
    }

    public void setGNPYHead(String gNPYHead) {
        this.gNPYHead = gNPYHead;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Update timestamp, copied unchanged into DBGroup.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Builds a new DBGroup on each call from the current field values.
     */
    public DBGroup toDBGroup(){
        DBGroup dbGroup = new DBGroup();
        dbGroup.setGroupId(groupId);
        dbGroup.setCreator(creator);
        dbGroup.setGNPinyin(gNPinyin);
        dbGroup.setGNPYHead(gNPYHead);
        dbGroup.setGName(gName);
        dbGroup.setGroupType(groupType);
        dbGroup.setLastUpdateTime(lastUpdateTime);

        if (quitType != 0) {
            dbGroup.setQuitType(quitType);
        }else {
            dbGroup.setQuitType(0);
        }

        // The list goes to setMember, and its JSON text from JsonUtils.serialize goes to
        // setMembers. Both are set from the same list, so they describe the same members.
        dbGroup.setMember(members);
        dbGroup.setMembers(JsonUtils.serialize(members));

        return dbGroup;
    }

    public int getQuitType() {
        return quitType;
    }

    public void setQuitType(int quitType) {
        this.quitType = quitType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Leaves out userId and operator.
     */
    @Override
    public String toString() {
        return "Group{" +
                "groupId='" + groupId + '\'' +
                ", members=" + members +
                ", gName='" + gName + '\'' +
                ", gNPinyin='" + gNPinyin + '\'' +
                ", gNPYHead='" + gNPYHead + '\'' +
                ", creator='" + creator + '\'' +
                ", groupType=" + groupType +
                ", quitType=" + quitType +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
