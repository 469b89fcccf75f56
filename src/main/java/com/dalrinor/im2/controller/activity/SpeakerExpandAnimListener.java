/*
 * Frame callback for the speaker banner. Each animated int becomes rlSpeakerOn's layout height, so
 * the banner follows the animator's values. Unlike the collapse callback, it leaves visibility
 * unchanged when the animation ends.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SpeakerExpandAnimListener extends AnimatorUtils.AnimatorCallback {
    final ChatMessageActivity activity;

    SpeakerExpandAnimListener(ChatMessageActivity chatMessageActivity) {
        this.activity = chatMessageActivity;
    }

    @Override 
    public void onUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams lp = this.activity.rlSpeakerOn.getLayoutParams();
        lp.height = ((Integer) animator.getAnimatedValue()).intValue();
        // Reassigning the params is what requests a layout with the new height.
        this.activity.rlSpeakerOn.setLayoutParams(lp);
    }
}
