/*
 * Request body that wraps one BaseMessage and reports whether that message is a group message.
 */
package com.dalrinor.im.protocol.request;

import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

/**
 * IMChat协议请求对象
 */
public class IMMessageRequestPacket extends IMBodyPackage {

    private BaseMessage baseMessage;

    public IMMessageRequestPacket() {

    }

    public IMMessageRequestPacket(BaseMessage _baseMessage) {
        this.baseMessage = _baseMessage;
    }

    /**
     * This delegates to the wrapped message. After the no-argument constructor, baseMessage is
     * null, so calling this throws NullPointerException.
     */
    public boolean isGroup() {
        return baseMessage.isGroup();
    }
}
