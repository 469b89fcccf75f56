package com.ralnebex.redpacketui.f;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.ui.activity.RPRedPacketActivity;

import app.redpacket.PacketListener;
import app.redpacket.RedPacketManager;

/**
 * The chat's entry to the red packet screens.
 */
public class RedPacketEntry {

    private static final RedPacketEntry instance = new RedPacketEntry();

    public static RedPacketEntry getInstance() {
        return instance;
    }

    /**
     * Opens the send screen for a single (chatType 1) or group (2) chat; the listener hears of the
     * packet's id and of its sending.
     */
    public void openSendScreen(FragmentActivity activity, int chatType, RedPacketInfo redPacketInfo, PacketListener listener) {
        redPacketInfo.chatType = chatType;
        RedPacketManager.getInstance().setPacketListener(listener);
        Intent intent = new Intent(activity, RPRedPacketActivity.class);
        intent.putExtra("red_packet_info", redPacketInfo);
        activity.startActivity(intent);
    }

    /** Drops the chat's listener when the chat closes. */
    public void clearPacketListener() {
        RedPacketManager.getInstance().setPacketListener(null);
    }
}
