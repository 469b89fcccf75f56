/*
 * Builds a flag 6, code 21 pack whose revokes list holds one MessageRevoke made from the given
 * message id; getMessageRevokePack constructs and builds it.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.bean.MessageRevoke;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.ArrayList;
import java.util.List;

/* 消息撤回
 * flag:6
 * code:21
 */
public class IMMessageRevokePack extends IMBasicPack {
    private List<MessageRevoke> revokes = new ArrayList<>();
    /**
     * The list is initialised at its declaration, so it already exists when this add runs.
     */
    private IMMessageRevokePack( String msgId) {
        revokes.add(new MessageRevoke(msgId));
    }

    public static MessagePack getMessageRevokePack(String msgId) {
        return new IMMessageRevokePack(msgId).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6, 21);
    }

    public List<MessageRevoke> getRevokes() {
        return revokes;
    }
}
