/*
 * Touch listener attached through the view binding; it hands every touch on the chat list to the
 * activity's recyclerViewOnTouch.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatRecyclerTouchListener implements View.OnTouchListener {
  final ChatActivity_ViewBinding binding;

  final ChatActivity activity;

  ChatRecyclerTouchListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The activity's result is passed straight back, so returning true there consumes the event
    // and skips the view's own touch handling.
    return activity.recyclerViewOnTouch(v, event);
  }
}
