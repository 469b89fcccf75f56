/*
 * Builds a flag 6, code 22 pack from messageCode and sourceId. No constructor takes these values,
 * so callers set both before calling buildPack; fields left unset stay 0 and null.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

/**
 * 消息已读 批量
 */
public class IMReceiptAllPack extends IMBasicPack {
    public int messageCode;
    public String sourceId;

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6, 22);
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
