/*
 * Builds group request packets by writing this object's own fields and then serializing the whole
 * object with JSONUtils.toJson as the MessagePack data, always with flag 11 and a per-operation
 * code. Fields set by one builder are never reset, so calling several builders on the same
 * instance carries earlier values into later packets. For example, buildAddUser followed by
 * buildDelUser sends both add and delete arrays. Use a fresh instance per request when that
 * matters.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

public class IMGroupRequestPack extends IMBasicPack{
    public static final String OPER_ADD= "add";
    public static final String OPER_CREATE= "create";
    public  static final String OPER_CHANGE= "change";
    public static final String OPER_DELETE="delete";

    private String[] add;
    private String  createAccountId;
    private String[] data;
    private String[] delete;
    private String  gName;
    private String  groupId;
    private int     groupType;
    private String  operate;
    private long updateId;

    public String[] getAdd() {
        return add;
    }

    public void setAdd(String[] add) {
        this.add = add;
    }

    public String getCreateAccountId() {
        return createAccountId;
    }

    public void setCreateAccountId(String createAccountId) {
        this.createAccountId = createAccountId;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public String[] getDelete() {
        return delete;
    }

    public void setDelete(String[] delete) {
        this.delete = delete;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    /**
     * uids must be non-null, since it is read through size() and toArray(). Code 1 and operate
     * "create" are used, and any groupId left by an earlier call is sent too.
     */
    public MessagePack buildCreatePack(List<String> uids, String gName){
        MessagePack msgPack = new MessagePack();
        msgPack.setFlag((byte) 11);
        msgPack.setCode((byte) 1);
        // Passing an array of exactly uids.size() lets toArray fill it in place; a list of three
        // ids gives a three-element data array.
        setData(uids.toArray(new String[uids.size()]));
        setOperate(OPER_CREATE);
        setgName(gName);
        // Serializes every field of this object, not just the ones set above, so the update id and
        // other earlier values go along.
        String data1 = JSONUtils.toJson(this);
        msgPack.setData(data1);
        return msgPack;
    }

    /**
     * Uses code 3, with operate "change" and the new name in gName.
     */
    public MessagePack buildChangeName(String groupId,String name){
        MessagePack msgPack = new MessagePack();
        msgPack.setFlag((byte) 11);
        msgPack.setCode((byte) 3);
        setOperate(OPER_CHANGE);
        setgName(name);
        setGroupId(groupId);
        msgPack.setData(JSONUtils.toJson(this));
        return msgPack;
    }

    /**
     * Shares flag 11 and code 1 with buildCreatePack, so the operate value "change" and the add
     * array are what separate it from a create request.
     */
    public MessagePack buildAddUser(String groupId,String [] uids){
        setGroupId(groupId);
        setAdd(uids);
        setOperate(OPER_CHANGE);
        MessagePack msg = new MessagePack();
        msg.setFlag((byte) 11);
        msg.setCode((byte) 1);
        msg.setData(JSONUtils.toJson(this));
        return msg;
    }
    /**
     * Same flag, code and operate as buildAddUser; only the delete array differs. An add array
     * from an earlier call on this instance is still serialized.
     */
    public MessagePack buildDelUser(String groupId,String[] uids){
        setGroupId(groupId);
        setDelete(uids);
        setOperate(OPER_CHANGE);
        MessagePack msg = new MessagePack();
        msg.setFlag((byte) 11);
        msg.setCode((byte) 1);
        String jsonData = JSONUtils.toJson(this);
        msg.setData(jsonData);
        return msg;
    }

    /**
     * Sets only the group id and uses code 6. operate is not touched, so it is null on a fresh
     * object or keeps whatever an earlier builder wrote.
     */
    public MessagePack buildDismiss(String groupId){
        setGroupId(groupId);
        MessagePack messagePack = new MessagePack();
        messagePack.setFlag((byte) 11);
        messagePack.setCode((byte) 6);
        messagePack.setData(JSONUtils.toJson(this));
        return messagePack;
    }

    /**
     * Same shape as buildDismiss but with code 7. operate and any member arrays left from earlier
     * calls stay in the JSON.
     */
    public MessagePack buildQuit(String groupId){
        setGroupId(groupId);
        MessagePack messagePack = new MessagePack();
        messagePack.setFlag((byte) 11);
        messagePack.setCode((byte) 7);
        messagePack.setData(JSONUtils.toJson(this));
        return messagePack;
    }

    /**
     * Returns null; packets from this class come from the named builders above.
     */
    @Override
    public MessagePack buildPack() {
        return null;
    }
}
