/*
 * Shows the comment panel on the vote detail screen when a touch goes down or a scroll event
 * arrives, and logs each case.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

import app.log.LogUtil2;

class VoteDetailTouchListener implements View.OnTouchListener {
    final VoteDetailActivity voteDetailActivity;

    VoteDetailTouchListener(VoteDetailActivity activity) {
        voteDetailActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下状态
                LogUtil2.logError("按下状态");
                voteDetailActivity.showCommentPanel();
                break;
            case MotionEvent.ACTION_SCROLL:
                LogUtil2.logError("滑动状态");
                voteDetailActivity.showCommentPanel();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
