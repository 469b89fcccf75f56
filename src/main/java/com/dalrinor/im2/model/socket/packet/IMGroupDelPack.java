/*
 * Builds a flag 11, code 1 pack for a group, with operate "change" and the ids to remove under
 * delete; the list is stored as given.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

public class IMGroupDelPack extends IMBasicPack {
    private String groupId;
    private String operate;
    private List<String> delete;

    private IMGroupDelPack(String groupId, List<String> delete) {
        this.groupId = groupId;
        // Has the same operate value, flag and code as the add pack, so only the delete field name
        // separates the two.
        this.operate = "change";
        this.delete = delete;
    }

    public static MessagePack createDelPack(String groupId, List<String> delete) {
        return new IMGroupDelPack(groupId,delete).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(11,1);
    }

    @Override
    public String toString() {
        return "IMGroupDelPack{" +
                "groupId='" + groupId + '\'' +
                ", operate='" + operate + '\'' +
                ", delete=" + delete +
                '}';
    }
}
