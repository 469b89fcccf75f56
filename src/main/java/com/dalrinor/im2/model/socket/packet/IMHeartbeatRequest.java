/*
 * Builds a heartbeat socket packet with flag 9, code 1 and the current time from DateUtil as its
 * timestamp, setting no other fields.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.socketclient.client.MessagePack;

public class IMHeartbeatRequest extends IMBasicPack {

    public IMHeartbeatRequest() {

    }

    @Override
    public MessagePack buildPack() {
        MessagePack pack = new MessagePack();
        pack.setFlag((byte) 9);
        pack.setCode((byte) 1);
        pack.setTimestamp(DateUtil.getTime());
        return pack;
    }
}
