/*
 * Sends a vote through VoteDetailActivity at most once per second by timing each click against the
 * activity's lastTime.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import java.util.Calendar;

class VoteClickThrottleListener implements View.OnClickListener {

    final VoteDetailActivity activity;

    VoteClickThrottleListener(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // ignore clicks within one second of the previous vote
        if (currentTimeMillis - activity.lastTime > 1000L) {
            // lastTime moves only on accepted clicks: with lastTime 0, clicks at 1500, 2100 and
            // 2600 ms send at 1500 and 2600, because 2100 is only 600 ms after the last send.
            activity.lastTime = currentTimeMillis;
            activity.sendVote();
        }
    }
}
