/*
 * Request body for group operations. The operate string, one of the OPER_ constants, decides which
 * member array is meant: data for create, add for add and delete for delete. The constructors that
 * take a group id and/or a last update time fill only groupId and updateId and leave every other
 * field at its default.
 */
package com.dalrinor.im.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.Arrays;

public class IMGroupRequestPacket extends IMBodyPackage {

    private String groupId;  //群id
    private String createAccountId;  //群创建人

    private String gName;  //群名称
    /**
     * This defaults to 0 unless setGroupType is called.
     */
    private int groupType;  //群类型
    private String operate; //群操作

    private String[] data;  //群成员id（create op data）
    private String[] add;  //群成员id（add op add）
    private String[] delete;  //群成员id（del op delete）
    /**
     * This has no getter or setter. It is set only through the constructors and shown only by
     * toString.
     */
    private long updateId;     //群更新时间戳

    /**
     * setOperate accepts any String, so callers should pass one of these constants to get a known
     * operation.
     */
    public final static String OPER_CREATE = "create";
    public final static String OPER_DELETE = "delete";
    public final static String OPER_ADD = "add";
    public final static String OPER_CHANGE = "change";

    public IMGroupRequestPacket() {
    }

    /**
     * These static getters return the same constants as the public fields.
     */
    public static String getOperCreate() {
        return OPER_CREATE;
    }

    public static String getOperDelete() {
        return OPER_DELETE;
    }

    public static String getOperAdd() {
        return OPER_ADD;
    }

    public static String getOperChange() {
        return OPER_CHANGE;
    }

    /**
     * Only updateId is filled here, and groupId stays null.
     */
    public IMGroupRequestPacket(long lastUpdateTime) {
        updateId = lastUpdateTime;
    }

    /**
     * updateId stays 0 here.
     */
    public IMGroupRequestPacket(String groupId) {
        this.groupId = groupId;
    }

    public IMGroupRequestPacket(String groupId, long lastUpdateTime) {
        this.groupId = groupId;
        updateId = lastUpdateTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreateAccountId() {
        return createAccountId;
    }

    public void setCreateAccountId(String createAccountId) {
        this.createAccountId = createAccountId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    /**
     * The arrays are stored and returned as the same objects, with no copy made.
     */
    public String[] getData() {
        return data;
    }


    public void setData(String[] data) {
        this.data = data;
    }

    public String[] getAdd() {
        return add;
    }

    public void setAdd(String[] add) {
        this.add = add;
    }

    public String[] getDelete() {
        return delete;
    }

    public void setDelete(String[] delete) {
        this.delete = delete;
    }


    /**
     * Arrays.toString prints a null array as "null", so unset member lists appear that way.
     */
    @Override
    public String toString() {
        return "IMGroupRequestPacket{" +
                "groupId='" + groupId + '\'' +
                ", createAccountId='" + createAccountId + '\'' +
                ", gName='" + gName + '\'' +
                ", groupType=" + groupType +
                ", operate='" + operate + '\'' +
                ", data=" + Arrays.toString(data) +
                ", add=" + Arrays.toString(add) +
                ", delete=" + Arrays.toString(delete) +
                ", updateId=" + updateId +
                '}';
    }
}
