/*
 * Builds a flag 11, code 1 pack for an existing group, with operate fixed to "change" and the new
 * member ids under add.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

public class IMGroupAddPack extends IMBasicPack {
    private String groupId;
    private String operate;
    private List<String> add;

    private IMGroupAddPack(String groupId, List<String> add) {
        this.groupId = groupId;
        // Group creation uses the same flag and code; "change" and the add field are what set this
        // payload apart.
        this.operate = "change";
        this.add = add;
    }

    public static MessagePack createAddPack(String groupId, List<String> adds) {
        return new IMGroupAddPack(groupId,adds).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(11,1);
    }

    @Override
    public String toString() {
        return "IMGroupAddPack{" +
                "groupId='" + groupId + '\'' +
                ", operate='" + operate + '\'' +
                ", add=" + add +
                '}';
    }
}
