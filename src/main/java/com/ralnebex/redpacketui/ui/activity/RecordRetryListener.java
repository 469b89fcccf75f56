/*
 * Retry action for the records screen's error view: it shows the progress bar and repeats the
 * token check, and the activity again receives the result through its TokenListener methods.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.RedPacketManager;

import android.view.View;

class RecordRetryListener implements View.OnClickListener {

    final RPRecordActivity activity;

    RecordRetryListener(RPRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        RedPacketManager.getInstance().checkToken(activity.userId, activity);
    }
}
