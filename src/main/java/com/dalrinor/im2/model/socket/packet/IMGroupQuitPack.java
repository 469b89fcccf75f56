/*
 * Builds a flag 11, code 7 pack whose only payload field is the group id; createQuitPack
 * constructs and builds it in one call.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMGroupQuitPack extends IMBasicPack {
    private String groupId;

    private IMGroupQuitPack(String groupId) {
        this.groupId = groupId;
    }

    public static MessagePack createQuitPack(String groupId) {
        return new IMGroupQuitPack(groupId).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        // The payload matches the dismiss pack; only the code differs, 7 here against 6 there.
        return super.buildPack(11,7);
    }

    @Override
    public String toString() {
        return "IMGroupDismissPack{" +
                "groupId='" + groupId + '\'' +
                '}';
    }
}
