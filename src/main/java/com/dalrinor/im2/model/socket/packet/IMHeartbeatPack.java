/*
 * Builds a flag 9, code 1 pack with only a timestamp; it does not use the base helper, so no data
 * payload is set.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.socketclient.client.MessagePack;

/**
 * 心跳包
 */
public class IMHeartbeatPack extends IMBasicPack {
    @Override
    public MessagePack buildPack() {
        MessagePack pack = new MessagePack();
        pack.setFlag((byte) 9);
        pack.setCode((byte) 1);
        pack.setTimestamp(DateUtil.getTime());
        return pack;
    }
}
