/*
 * Stores one group record. The member ids live in two forms: a List for use in code and a JSON
 * string (membersJson) for storage. setToDB writes the list into the string, and setToModel
 * rebuilds the list from the string, so callers run them when saving and loading. The predicates
 * read groupType and quitType to classify the group. isAdmin also compares the creator with the
 * current user from IMUserUtils.
 */
package com.dalrinor.im2.model.database.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBGroup implements Serializable {

    /**
     * Quit codes: 0 means still in the group, while 1, 2 and 3 all count as left in isDismiss.
     */
    public static final int QUIT_TYPE_NORMAL = 0;

    public static final int QUIT_TYPE_KICKED_OUT = 1;

    public static final int QUIT_TYPE_DISMISS = 2;

    public static final int QUIT_TYPE_ACTIVE_EXIT = 3;

    //群组类型
    public static int GROUP_TYPE_TEMP = 1;
    /**
     * The group-type codes are non-final statics, unlike the quit codes. isSystem, isDep,
     * isCompany and isAdmin read their current values on each call, and no predicate checks the
     * fixed type 2.
     */
    public static int GROUP_TYPE_FIXED = 2;
    public static int GROUP_TYPE_COMPANY = 4;
    public static int GROUP_TYPE_DEPART = 3;

    private String groupId;
    private String membersJson;
    private String gName;
    private String gNPinyin;
    private String gNPYHead;
    private String creator;
    private Integer groupType;
    private Integer quitType;
    private Long lastUpdateTime;
    /**
     * Unlike in DBExpression, selected is not transient here, so Java serialization keeps it.
     */
    private boolean selected;
    //成员列表
    private List<String> members = new ArrayList<>();

    /**
     * Only this constructor sets the defaults groupType 0, quitType 0 and lastUpdateTime 0. Type 0
     * matches none of the group-type codes, so every type predicate returns false.
     */
    public DBGroup(){
        //默认值
        groupType = 0;
        quitType = QUIT_TYPE_NORMAL;
        lastUpdateTime = 0L;
    }

    /**
     * groupType, quitType and lastUpdateTime stay null here. The predicates null-check first, so
     * isNormalGroup and isDismiss both return false.
     */
    public DBGroup(String groupId) {
        this.groupId = groupId;
    }

    /**
     * members stays an empty list until setToModel parses membersJson.
     */
    public DBGroup(String groupId, String membersJson, String gName, String gNPinyin, String gNPYHead, String creator, Integer groupType, Integer quitType, Long lastUpdateTime) {
        this.groupId = groupId;
        this.membersJson = membersJson;
        this.gName = gName;
        this.gNPinyin = gNPinyin;
        this.gNPYHead = gNPYHead;
        this.creator = creator;
        this.groupType = groupType;
        this.quitType = quitType;
        this.lastUpdateTime = lastUpdateTime;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMembersJson() {
        return membersJson;
    }

    public void setMembersJson(String membersJson) {
        this.membersJson = membersJson;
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

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Integer getQuitType() {
        return quitType;
    }

    public void setQuitType(Integer quitType) {
        this.quitType = quitType;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    //保存到数据库时,将members设置到membersJson中
    public void setToDB(){
        // If serialization throws, the stack trace is printed and membersJson keeps its previous
        // value.
        try {
            membersJson = JSONUtils.toJson(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从数据库中读取时,将membersJson加入到members中
    public void setToModel(){
        try {
            // A fresh list replaces members first, so a list handed out by getMembers or passed to
            // setMembers is left untouched. If parsing throws, members stays this empty
            // list.
            members = new ArrayList<>();
            members = JSONUtils.fromJson(membersJson, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为公司或部门
     */
    public boolean isSystem(){
        // groupType 3 or 4 gives true, while 1, 2, 0 or null give false.
        return groupType != null && (groupType == GROUP_TYPE_COMPANY || groupType == GROUP_TYPE_DEPART);
    }

    /**
     * 是否为部门
     */
    public boolean isDep(){
        return groupType != null && groupType == GROUP_TYPE_DEPART;
    }

    public boolean isCompany(){
        return groupType != null && groupType == GROUP_TYPE_COMPANY;
    }

    public boolean isAdmin(){
        // True only for a temporary group (type 1) whose creator equals the current user's id.
        // This needs IMUserUtils.getUser() to return a user, because getId is called on the
        // result.
        return groupType != null && groupType == GROUP_TYPE_TEMP && creator != null && creator.equals(IMUserUtils.getUser().getId());
    }

    public boolean isNormalGroup(){
        // quitType 0 is normal and 1, 2 or 3 count as dismissed; null or any other value makes
        // both isNormalGroup and isDismiss false.
        return quitType != null && quitType == QUIT_TYPE_NORMAL;
    }

    public boolean isDismiss(){
        return quitType != null && (quitType == QUIT_TYPE_DISMISS || quitType == QUIT_TYPE_KICKED_OUT || quitType == QUIT_TYPE_ACTIVE_EXIT);
    }

    @Override
    public String toString() {
        // Prints both membersJson and members, which differ if one changed without setToDB or
        // setToModel being run.
        return "DBGroup{" +
                "groupId='" + groupId + '\'' +
                ", selected=" + selected +
                ", membersJson='" + membersJson + '\'' +
                ", gName='" + gName + '\'' +
                ", gNPinyin='" + gNPinyin + '\'' +
                ", gNPYHead='" + gNPYHead + '\'' +
                ", creator='" + creator + '\'' +
                ", groupType=" + groupType +
                ", quitType=" + quitType +
                ", lastUpdateTime=" + lastUpdateTime +
                ", members=" + members +
                '}';
    }
    
}
