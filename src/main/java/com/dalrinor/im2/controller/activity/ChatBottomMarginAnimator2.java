/*
 * Animates the chat activity's input bar by writing each animated integer into its bottom margin,
 * so the bar slides up or down.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class ChatBottomMarginAnimator2 extends AnimatorUtils.AnimatorCallback {
  final ChatActivity activity;

  ChatBottomMarginAnimator2(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdate(ValueAnimator animation) {
    int bottom = (int) animation.getAnimatedValue();
    // The cast needs the input bar's parent to give it margin layout params. Passing the edited
    // params back through setLayoutParams triggers a new layout.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.inputBar.getLayoutParams();
    params.bottomMargin = bottom;
    activity.inputBar.setLayoutParams(params);
  }
}
