/*
 * Touch listener for NoticeDetailActivity that opens the comment input when a touch goes down or a
 * scroll action arrives, without consuming the event.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

import app.log.LogUtil2;

class NoticeDetailTouchListener implements View.OnTouchListener {
    final NoticeDetailActivity activity;

    NoticeDetailTouchListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN.
            case 0:
                LogUtil2.logError("按下状态");
                this.activity.showCommentInput();
                break;
            // 8 is MotionEvent.ACTION_SCROLL.
            case 8:
                LogUtil2.logError("滑动状态");
                this.activity.showCommentInput();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }
}
