/*
 * Drives the chat input bar's bottom margin from an animator: on every animation frame the current
 * animated value becomes the bar's bottom margin in pixels, so the bar slides with the animation.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class ChatBottomMarginAnimator extends AnimatorUtils.AnimatorCallback {
    final ChatActivity activity;

    ChatBottomMarginAnimator(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        // The animator must produce int values; an animator built with float values would make
        // this cast throw ClassCastException on the first frame.
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.inputBar.getLayoutParams();
        marginLayoutParams.bottomMargin = value;
        // Writing the params back with setLayoutParams makes the view lay out again with the new
        // margin; changing the params object alone does not.
        activity.inputBar.setLayoutParams(marginLayoutParams);
    }
}
