/*
 * Holds one group's row from the DBGroup table plus two fields kept only in memory: the selected
 * flag and the parsed members list. Members are stored as the JSON string membersJson, which
 * getMembers parses lazily through setToModel. setToDB writes the list back into membersJson, the
 * only form DBGroupDao saves. The is* methods classify the group from groupType and quitType, and
 * a null value matches no type.
 */
package com.dalrinor.im2.model.database.group.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.utils.UserHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群模型实体
 * Entity mapped to table "DBGroup".
 */
public class DBGroup implements Serializable {
    /**
     * 正常群
     */
    public final static int QUIT_TYPE_NORMAL = 0;
    /**
     * 被踢出群
     */
    public final static int QUIT_TYPE_KICKED_OUT = 1;

    /**
     * 图群解散
     */
    public final static int QUIT_TYPE_DISMISS = 2;

    /**
     * 主动退群
     */
    public final static int QUIT_TYPE_ACTIVE_EXIT = 3;




    /**
     * Type codes compared with groupType by isAdmin, isCompany, isDep and isSystem.
     */
    public static int GROUP_TYPE_TEMP = 1;//临时
    public static int GROUP_TYPE_FIXED = 2;//固定
    public static int GROUP_TYPE_DEPART = 3;//部门群
    public static int GROUP_TYPE_COMPANY = 4;//公司群


    private String groupId;

    private boolean selected; //除数据库来的字段外，其它的不在数据库中存储


    private String membersJson;

    private String gName;

    private String gNPinyin;

    private String gNPYHead;

    private String creator;

    private Integer groupType;

    private Integer quitType;

    private Long lastUpdateTime;

    /**
     * Parsed form of membersJson; getMembers treats an empty list as not parsed yet.
     */
    private List<String> members = new ArrayList<>();



    /**
     * Defaults the numeric fields to 0, so a new group counts as normal for isNormalGroup. The
     * other constructors leave these fields null or as given.
     */
    public DBGroup() {
        groupType = 0;
        quitType = 0;
        lastUpdateTime = 0L;
    }

    public DBGroup(String groupId) {
        this.groupId = groupId;
    }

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

    public String getCreator() {
        return creator;
    }

    public String getGNPYHead() {
        return gNPYHead;
    }

    public String getGNPinyin() {
        return gNPinyin;
    }

    public String getGName() {
        return gName;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public List<String> getMembers() {
        // Parses only when the list is null or empty and the JSON is non-empty. A JSON array with
        // no entries is therefore parsed again on every call. A non-empty list already held is not
        // refreshed after setMembersJson.
        if ((members == null || members.size() == 0)
                && ( membersJson != null && membersJson.length() > 0 ) ) {
            setToModel();
        }
        return members;
    }

    public String getMembersJson() {
        return membersJson;
    }

    public Integer getQuitType() {
        return quitType;
    }

    public boolean isAdmin() {
        // True only for a temporary group (type 1) whose creator equals the id from
        // UserHelper.getLoginUser3(); fixed, department and company groups always give false.
        if (groupType != null && groupType == GROUP_TYPE_TEMP) {
            if (creator != null && creator.equals(UserHelper.getLoginUser3().getId())) {
                return true;
            }
        }
        return false;
    }



    public boolean isCompany() {
        if (groupType != null && groupType == GROUP_TYPE_COMPANY) {
            return true;
        }
        return false;
    }

    public boolean isDep() {
        if (groupType != null && groupType == GROUP_TYPE_DEPART) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否已解散
     */
    public boolean isDismiss() {
        // Quit types 1, 2 and 3 all count, so being kicked out or leaving also reports true. With
        // null or an unknown code such as 4, both this and isNormalGroup return false.
        if (quitType != null && (quitType == QUIT_TYPE_DISMISS || quitType == QUIT_TYPE_KICKED_OUT || quitType == QUIT_TYPE_ACTIVE_EXIT)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是正常群
     */
    public boolean isNormalGroup() {
        if (quitType != null && quitType == QUIT_TYPE_NORMAL) {
            return true;
        }
        return false;
    }


    public boolean isSelected() {
        return selected;
    }

    //获取是否是系统群
    public boolean isSystem() {
        // Company (4) and department (3) groups count as system groups; temporary (1) and fixed
        // (2) groups do not.
        if (groupType != null && (groupType == GROUP_TYPE_COMPANY || groupType == GROUP_TYPE_DEPART)) {
            return true;
        }
        return false;
    }


    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGNPYHead(String gNPYHead) {
        this.gNPYHead = gNPYHead;
    }

    public void setGNPinyin(String gNPinyin) {
        this.gNPinyin = gNPinyin;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * membersJson is not updated here; call setToDB before saving so the change reaches the
     * database.
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setMembersJson(String membersJson) {
        this.membersJson = membersJson;
    }

    public void setQuitType(Integer quitType) {
        this.quitType = quitType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToDB() {
        try {
            // If serialization throws, membersJson keeps its previous value, so the stored members
            // do not change.
            membersJson = JSONUtils.toJson(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToModel() {
        try {
            // A fresh list replaces members first, so a list handed out by getMembers or passed to
            // setMembers is left untouched. If parsing throws, members stays this empty list.
            members = new ArrayList<>();
            members = JSONUtils.fromJson(membersJson, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Prints both membersJson and the parsed members, so it shows when the two disagree.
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
