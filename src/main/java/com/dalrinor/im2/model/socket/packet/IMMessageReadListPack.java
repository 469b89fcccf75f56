/*
 * Builds a flag 6, code 8 pack carrying one message id. The factory returns the pack object, not a
 * MessagePack, so callers must still call buildPack.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMMessageReadListPack extends IMBasicPack {
    private String msgId;

    public IMMessageReadListPack(String msgId) {
        this.msgId = msgId;
    }

    public static IMMessageReadListPack messageReadListPack(String msgId) {
        return new IMMessageReadListPack(msgId);
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6,8);
    }
}
