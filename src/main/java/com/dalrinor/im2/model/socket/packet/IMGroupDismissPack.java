/*
 * Builds a flag 11, code 6 pack whose only payload field is the group id; the constructor is
 * private, so callers use createDismissPack.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMGroupDismissPack extends IMBasicPack {
    private String groupId;

    private IMGroupDismissPack(String groupId) {
        this.groupId = groupId;
    }

    public static MessagePack createDismissPack(String groupId) {
        return new IMGroupDismissPack(groupId).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        // Code 6; the quit pack uses code 7 with the same payload shape.
        return super.buildPack(11,6);
    }

    @Override
    public String toString() {
        return "IMGroupDismissPack{" +
                "groupId='" + groupId + '\'' +
                '}';
    }
}
