/*
 * Body packet for a group request: a target group, its creator and name, a type, an operation
 * string and three id arrays. The OPER_ constants give the four operation strings, but setOperate
 * accepts any string without checking it. updateId is set only through the constructors and has no
 * accessor, so a packet built without a timestamp keeps it at 0. The arrays are stored and
 * returned by reference.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.Arrays;

public class IMGroupRequestPacket extends IMBodyPackage {
    private String groupId;
    private String createAccountId;
    private String gName;
    private int groupType;
    private String operate;
    /**
     * data, add and delete are separate arrays. None is derived from another, and each stays null
     * until its setter is called.
     */
    private String[] data;
    private String[] add;
    private String[] delete;
    /**
     * Read only by toString in this class. Only the constructors that take a long set it;
     * otherwise it stays 0.
     */
    private long updateId;

    public static final String OPER_DELETE = "delete";
    public static final String OPER_CHANGE = "change";
    public static final String OPER_ADD = "add";
    public static final String OPER_CREATE = "create";

    /**
     * These static getters return the same literals as the public constants, so callers can use
     * either form.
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
     * Leaves every field at its default: null references, groupType 0 and updateId 0.
     */
    public IMGroupRequestPacket() {
    }

    public IMGroupRequestPacket(String groupId) {
        super();
        this.groupId = groupId;
    }

    /**
     * Sets only updateId. Example: passing 42 gives updateId 42, with groupId null and groupType
     * 0.
     */
    public IMGroupRequestPacket(long lastUpdateTime) {
        super();
        this.updateId = lastUpdateTime;
    }

    /**
     * Only constructor that sets both the target group and updateId in one step.
     */
    public IMGroupRequestPacket(String groupId, long lastUpdateTime) {
        super();
        this.groupId = groupId;
        this.updateId = lastUpdateTime;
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
     * Returns the stored array itself, so writing into it changes the packet.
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


    @Override
    public String toString() {
        // Arrays.toString prints the array contents, or "null" for an unset array, so the dump
        // works even when no arrays were given.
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
