/*
 * Plain holder for a group id and a quit type; quitType keeps its default of 0 until setQuitType
 * is called.
 */
package com.dalrinor.im2.model.socket.packet;

/**
 * 群组成员解散或退群
 */
public class IMGroupDeletes {
    private String groupId; // 群ID
    private int quitType = 0; // 退群状态（0:自愿退群 ，1：被踢出）

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getQuitType() {
        return quitType;
    }

    public void setQuitType(int quitType) {
        this.quitType = quitType;
    }


}
