/*
 * Receives the SDK's red packet info when a packet is opened or sent; the two constants equal
 * these method names.
 */
package com.dalrinor.im2.model.interfaces;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public interface IMRedPacketListener {
    String OBSERVER_METHOD_ON_OPEN_RED_PACKET = "onOpenRedPacket";
    String OBSERVER_METHOD_ON_SEND_RED_PACKET = "onSendRedPacket";

    void onOpenRedPacket(RedPacketInfo getRedPacket);

    void onSendRedPacket(RedPacketInfo sendRedPacket);
}
