/*
 * Sets the quote bar's height from a running ValueAnimator on each frame, so the bar grows or
 * shrinks smoothly.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class ChatAtViewHeightUpdater extends AnimatorUtils.AnimatorCallback {
    final ChatMessageActivity chatActivity;

    ChatAtViewHeightUpdater(ChatMessageActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = chatActivity.atRl.getLayoutParams();
        // The animator must produce Integer values; a float animator would make this cast fail.
        layoutParams.height = (int) animation.getAnimatedValue();
        // Setting the params again is what applies the new height.
        chatActivity.atRl.setLayoutParams(layoutParams);
    }
}
