/*
 * Handles a tap on a red packet bubble by asking IMRedPackageManager to take the packet, and
 * reports the outcome through RedPacketSendTakeCallback. The cast of the owner's context throws
 * ClassCastException for anything that is not a FragmentActivity.
 */
package com.dalrinor.im2.controller.delegate;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalrinor.im2.model.socket.IMRedPackageManager;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

class RedPacketSendClickListener implements View.OnClickListener {
    RedPacketInfo info;
    RedPacketSendDelegate owner;

    RedPacketSendClickListener(RedPacketSendDelegate owner, RedPacketInfo rpInfo) {
        this.owner = owner;
        this.info = rpInfo;
    }

    @Override
    public void onClick(View view) {
        IMRedPackageManager.getInstance().takeRedPacket((FragmentActivity) owner.context, info, new RedPacketSendTakeCallback(this));
    }
}
