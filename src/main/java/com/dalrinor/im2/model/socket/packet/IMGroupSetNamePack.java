/*
 * Builds a flag 11, code 3 pack carrying a group id and the new group name gName; setGNamePack is
 * the entry point because the constructor is private.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMGroupSetNamePack extends IMBasicPack {
    private String groupId;
    private String gName;//群名称

    private IMGroupSetNamePack(String groupId, String gName) {
        this.groupId = groupId;
        this.gName = gName;
    }

    /**
     * Neither argument is checked; both go into the payload as given.
     */
    public static MessagePack setGNamePack(String groupId, String gName) {
        return new IMGroupSetNamePack(groupId,gName).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(11,3);
    }

    @Override
    public String toString() {
        return "IMGroupSetNamePack{" +
                "groupId='" + groupId + '\'' +
                ", gName='" + gName + '\'' +
                '}';
    }
}
