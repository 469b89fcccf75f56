/*
 * Base for outgoing socket packs: subclasses pick a flag and a sub-code, and the pack object
 * itself becomes the payload.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.socketclient.client.MessagePack;

public abstract class IMBasicPack {

    public MessagePack buildPack(int flag, int code) {
        MessagePack messagePack = new MessagePack();
        messagePack.setFlag((byte) flag);//消息大类型
        messagePack.setCode((byte) code);//消息子类型
        messagePack.setTimestamp(DateUtil.getTime());
        // The whole subclass instance is passed to JSONUtils.toJson, so its fields become the data
        // string.
        messagePack.setData(JSONUtils.toJson(this));
        return messagePack;
    }

    public abstract MessagePack buildPack();
}
