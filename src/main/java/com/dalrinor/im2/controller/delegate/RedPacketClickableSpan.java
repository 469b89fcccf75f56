/*
 * Clickable span for the "红包" word in an opened red packet notice. A tap asks IMRedPackageManager
 * to take the packet, and RedPacketSpanTakeCallback reports the result. updateDrawState paints the
 * span red_light with no underline.
 */
package com.dalrinor.im2.controller.delegate;

import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.model.socket.IMRedPackageManager;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

class RedPacketClickableSpan extends ClickableSpan {

    private RedPacketInfo info;
    private RedPacketOpenedDelegate delegate;

    RedPacketClickableSpan(RedPacketOpenedDelegate delegate ,RedPacketInfo info) {
        super();
        this.delegate = delegate;
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        // Throws ClassCastException if the delegate's context is not a FragmentActivity.
        IMRedPackageManager.getInstance().takeRedPacket((FragmentActivity) delegate.context,info,new RedPacketSpanTakeCallback(this));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(delegate.context.getResources().getColor(R.color.red_light));
        ds.setUnderlineText(false);
    }
}
