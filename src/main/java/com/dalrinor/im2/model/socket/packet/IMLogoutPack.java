/*
 * Builds a flag 1, code 4 pack with just a timestamp; like the heartbeat pack, it does not use the
 * base helper and sets no data.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.socketclient.client.MessagePack;

/**
 * 注销包
 */
public class IMLogoutPack extends IMBasicPack {
    @Override
    public MessagePack buildPack() {
        MessagePack pack = new MessagePack();
        pack.setFlag((byte) 1);
        pack.setCode((byte) 4);
        pack.setTimestamp(DateUtil.getTime());

        return pack;
    }
}
