/*
 * Debounced click handler made by the view binding; any click on its view runs the chat message
 * activity's picture-button action.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatPicClickListener extends DebouncingOnClickListener {
  final ChatMessageActivity_ViewBinding binding;

  final ChatMessageActivity activity;

  ChatPicClickListener(ChatMessageActivity_ViewBinding binding, ChatMessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Quick repeat taps are dropped by the debouncing base class before they reach this call.
    activity.clickPicBtn();
  }
}
