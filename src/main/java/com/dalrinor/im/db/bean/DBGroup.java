/*
 * Holds one chat group record as a Serializable bean that also answers DBBaseMember's questions:
 * isGroup always returns true, getId returns groupId, and getName falls back from the group name
 * to membersName. Membership is kept twice. The members string holds the ids as a JSON array,
 * which getMemberIds parses on demand. The Members list is filled only through setMember. The
 * group-type and quit-type helpers read groupType and quitType, and each returns false when its
 * field is null.
 */
package com.dalrinor.im.db.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群组实体Bean
 * groupId 群组Id
 * gName 群组名称
 * gNPinyin 群组名拼音
 * gNPYHead 群组名拼音首字母
 * creator 群主
 * groupType 群类型:普通群，公共群，部门群
 * members 群成员Id 列表
 * membersPinyin 群成员名拼音
 * membersPYHead 群成员名拼音首字母
 * quitType 退出方式
 * lastUpdateTime 最后更新时间
 */
public class DBGroup extends DBBaseMember implements Serializable {

    /**
     * groupType codes are compared with groupType, and quit codes with quitType. QUITE_GROUP and
     * ENTERPRISE_GROUP both equal 3, but isOutInitiative checks quitType while isEnterPriseGroup
     * checks groupType, so the shared value never meets in one comparison.
     */
    private static final int NORMAL_GROUP = 0;    //普通类型的群
    private static final int QUITE_GROUP = 3;      //主动退群
    private static final int ENTERPRISE_GROUP = 3; //企业群/公共群
    private static final int DEPART_GROUP = 4;    //部门群

    /**
     * quitType codes: isNormal matches 0, these two are 1 and 2, and QUITE_GROUP is 3. Any
     * non-zero value counts as out in isOutGroup.
     */
    private static final int KICK_OUT = 1;     //被踢出群
    private static final int GROUP_DISMISS = 2;//群解散

    private String groupId;
    private String gName;
    private String gNPinyin;
    private String gNPYHead;
    private String creator;

    /**
     * Boxed, so a group loaded without a type stays null. The type checks test for null before
     * unboxing.
     */
    private Integer groupType;
    /**
     * JSON array of member id strings, for example ["u1","u2"], which getMemberIds parses. It is
     * independent of the Members list below.
     */
    private String members;
    /**
     * Fallback display name that getName uses when gName is null or empty.
     */
    private String membersName;
    private String membersPinyin;
    private String membersPYHead;

    /**
     * A null or 0 value makes isOutGroup false. A null value also makes isNormal false, so a null
     * quitType is neither normal nor out.
     */
    private Integer quitType;
    private Long lastUpdateTime;
    /**
     * No constructor sets this list, and nothing derives it from members. It stays null until
     * setMember is called.
     */
    private ArrayList<String> Members;

    public DBGroup() {
    }

    public DBGroup(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Assigns fields in parameter order and leaves the Members list null.
     */
    public DBGroup(String groupId, String gName, String gNPinyin, String gNPYHead, String creator, Integer groupType, String members, String membersName, String membersPinyin, String membersPYHead, Integer quitType, Long lastUpdateTime) {
        this.groupId = groupId;
        this.gName = gName;
        this.gNPinyin = gNPinyin;
        this.gNPYHead = gNPYHead;
        this.creator = creator;
        this.groupType = groupType;
        this.members = members;
        this.membersName = membersName;
        this.membersPinyin = membersPinyin;
        this.membersPYHead = membersPYHead;
        this.quitType = quitType;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getMembersName() {
        return membersName;
    }

    public void setMembersName(String membersName) {
        this.membersName = membersName;
    }

    public String getMembersPinyin() {
        return membersPinyin;
    }

    public void setMembersPinyin(String membersPinyin) {
        this.membersPinyin = membersPinyin;
    }

    public String getMembersPYHead() {
        return membersPYHead;
    }

    public void setMembersPYHead(String membersPYHead) {
        this.membersPYHead = membersPYHead;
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

    @Override
    public boolean isGroup() {
        return true;
    }

    public boolean isDepartGroup() {
        // The null check comes first because comparing a null Integer with an int constant unboxes
        // it and throws NullPointerException.
        return groupType != null && groupType == DEPART_GROUP;
    }

    public boolean isEnterPriseGroup() {
        return groupType != null && groupType == ENTERPRISE_GROUP;
    }

    @Override
    public String getId() {
        return groupId;
    }

    @Override
    public String getName() {
        // Returns gName unless it is null or empty, and otherwise membersName, which may itself be
        // null. For example, gName "" with membersName "m1,m2" yields "m1,m2".
        String name = getGName();
        if (TextUtils.isEmpty(name)) {
            name = membersName;
        }
        return name;
    }

    public ArrayList<String> getMember() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return Members;
    }

    public void setMember(ArrayList<String> member) {
        Members = member;
    }

    public ArrayList<String> getMemberIds() {
        // Parses members with Gson on every call and returns a new list each time. A null or empty
        // members string gives a new empty list rather than null; members ["u1","u2"] gives a
        // two-element list.
        return !TextUtils.isEmpty(members) ? new Gson().fromJson(members, new TypeToken<ArrayList<String>>() {
        }.getType()) : new ArrayList<String>();

    }

    public boolean isOutGroup() {
        // True for any non-null, non-zero quitType, so kick-out (1), dismissal (2) and leaving (3)
        // all count.
        return quitType != null && quitType != 0;
    }

    public boolean isCreator() {
        // equals is called on creator, so a null creator gives false. If Utils.getUserId returns
        // null, String.equals also gives false.
        return creator != null && creator.equals(Utils.getUserId());
    }

    public boolean isOutPassive() {
        return quitType != null && quitType == KICK_OUT;
    }

    public boolean isGpDismiss() {
        return quitType != null && quitType == GROUP_DISMISS;
    }

    public boolean isOutInitiative() {
        return quitType != null && quitType == QUITE_GROUP;
    }

    public boolean isNormal() {
        // Only an exact 0 matches. A null quitType returns false here, as it does in isOutGroup.
        return quitType != null && quitType == 0;
    }

    @Override
    public String toString() {
        // The output leaves out groupType and the Members list.
        return "DBGroup{" +
                "groupId='" + groupId + '\'' +
                ", gName ='" + gName + '\'' +
                ", gNPinyin='" + gNPinyin + '\'' +
                ", gNPYHead='" + gNPYHead + '\'' +
                ", creator='" + creator + '\'' +
                ", members='" + members + '\'' +
                ", membersName='" + membersName + '\'' +
                ", membersPinyin='" + membersPinyin + '\'' +
                ", membersPYHead='" + membersPYHead + '\'' +
                ", quitType=" + quitType +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
