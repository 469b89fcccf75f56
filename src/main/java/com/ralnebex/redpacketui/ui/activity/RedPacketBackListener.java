/*
 * Hides the soft keyboard before finishing the send screen, so the keyboard does not stay open
 * after the screen closes.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.View;

class RedPacketBackListener implements View.OnClickListener {

    final RPRedPacketActivity activity;

    RedPacketBackListener(RPRedPacketActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.finish();
    }
}
