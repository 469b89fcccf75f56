/*
 * Builds a flag 11, code 5 pack carrying a group id and the new creator id; the constructor is
 * private, so callers go through creatorChangePack.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

/* 群创建者变更
 * flag:11
 * code:5
 */
public class IMGpCreatorChangePack extends IMBasicPack {
    private String groupId;
    private String creator;

    private IMGpCreatorChangePack(String groupId,String creator) {
        this.groupId = groupId;
        this.creator = creator;
    }

    /**
     * Returns the built MessagePack, not the pack object.
     */
    public static MessagePack creatorChangePack(String groupId, String creator) {
        return new IMGpCreatorChangePack(groupId,creator).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(11,5);
    }

    @Override
    public String toString() {
        return "IMGpCreatorChangePack{" +
                "groupId='" + groupId + '\'' +
                ", creator='" + creator + '\'' +
                '}';
    }
}
