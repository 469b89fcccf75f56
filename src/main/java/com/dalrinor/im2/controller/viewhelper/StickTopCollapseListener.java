/*
 * Drives the collapse animation of the pinned-message bar, shrinking it frame by frame and then
 * hiding it once the animation finishes. StickTopViewHelper creates it for an empty update, and it
 * reads the helper's package-visible layout and context fields.
 */
package com.dalrinor.im2.controller.viewhelper;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.utils.AnimatorUtils;

class StickTopCollapseListener extends AnimatorUtils.AnimatorCallback {

    final StickTopViewHelper helper;

    StickTopCollapseListener(StickTopViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = helper.stickTopLayout.getLayoutParams();
        // The animator counts down in whole pixels, from 80dp down to 0. The cast to int relies on
        // it being an int animator.
        layoutParams.height = (int) animator.getAnimatedValue();
        helper.stickTopLayout.setLayoutParams(layoutParams);
        ((ChatMessageActivity) helper.context).scrollToBottom();
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Switching to GONE makes isShown() false, so the next non-empty update takes the expand
        // path again.
        helper.stickTopLayout.setVisibility(View.GONE);

    }
}
