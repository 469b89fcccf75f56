/*
 * Debounced click handler, created with ChatActivity_ViewBinding, that calls the activity's
 * ringModeCancel on each accepted click.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RingModeCancelClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;

  final ChatActivity activity;

  RingModeCancelClickListener(ChatActivity_ViewBinding p0, ChatActivity p1) {
    this.binding = p0;
    this.activity = p1;
  }

  @Override
  public void doClick(View p0) {
    activity.ringModeCancel();
  }
}
