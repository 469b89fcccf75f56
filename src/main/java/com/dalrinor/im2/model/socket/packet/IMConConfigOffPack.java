/*
 * Builds a flag 3, code 2 pack whose only payload field is updateId; reqOffConfigPack constructs
 * and builds it in one call.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMConConfigOffPack extends IMBasicPack {
    private long updateId;

    public IMConConfigOffPack(long updateId) {
        this.updateId = updateId;
    }
    public static MessagePack reqOffConfigPack(long updateId) {
        return new IMConConfigOffPack(updateId).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(3, 2);
    }
}
