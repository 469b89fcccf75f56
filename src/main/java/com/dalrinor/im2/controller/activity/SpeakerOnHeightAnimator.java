/*
 * Sets the speaker-on bar's height from each animated integer and hides the bar once the animation
 * ends.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SpeakerOnHeightAnimator extends AnimatorUtils.AnimatorCallback {
  final ChatActivity activity;

  SpeakerOnHeightAnimator(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdate(ValueAnimator animation) {
    ViewGroup.LayoutParams params = activity.rlSpeakerOn.getLayoutParams();
    // Writing the params back through setLayoutParams makes the new height take effect in the next
    // layout.
    params.height = (int) animation.getAnimatedValue();
    activity.rlSpeakerOn.setLayoutParams(params);
  }

  @Override
  public void onEnd() {
    super.onEnd();
    // Hidden after the last frame, so the collapsed bar takes no space and gets no touches.
    activity.rlSpeakerOn.setVisibility(View.GONE);
  }
}
