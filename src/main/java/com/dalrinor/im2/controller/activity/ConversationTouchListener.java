/*
 * Touch listener on ConversationDetailActivity that logs and restores the comment panel when a
 * press begins or a scroll action arrives.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

import app.log.LogUtil2;

class ConversationTouchListener implements View.OnTouchListener {
  final ConversationDetailActivity activity;

  ConversationTouchListener(ConversationDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        LogUtil2.logError("按下状态");
        activity.showCommentPanel();
        break;

      case MotionEvent.ACTION_SCROLL:
        LogUtil2.logError("滑动状态");
        activity.showCommentPanel();
        break;

      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the touched view still scrolls and handles
    // clicks as usual.
    return false;
  }
}
