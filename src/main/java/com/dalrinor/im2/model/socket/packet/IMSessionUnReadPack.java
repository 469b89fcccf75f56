/*
 * Builds a flag 6, code 18 pack whose tos list holds the single id passed to reqUnReadPack; the
 * field is a list, but only the constructor adds to it, and it adds one id.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.ArrayList;
import java.util.List;

public class IMSessionUnReadPack extends IMBasicPack {
    private List<String> tos = new ArrayList<>();

    private IMSessionUnReadPack( String to) {
        this.tos.add(to);
    }

    public static MessagePack reqUnReadPack(String to) {
        return new IMSessionUnReadPack(to).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6, 18);
    }
}
