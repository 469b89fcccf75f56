/*
 * Grows the pinned-message bar one frame at a time and keeps the chat scrolled to the bottom as it
 * grows. There is no onEnd override, so the bar keeps the last animated height, which is 80dp when
 * StickTopViewHelper starts it.
 */
package com.dalrinor.im2.controller.viewhelper;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.utils.AnimatorUtils;

class StickTopExpandListener extends AnimatorUtils.AnimatorCallback {

    final StickTopViewHelper helper;

    StickTopExpandListener(StickTopViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = helper.stickTopLayout.getLayoutParams();
        layoutParams.height = (int) animator.getAnimatedValue();
        helper.stickTopLayout.setLayoutParams(layoutParams);
        ((ChatMessageActivity) helper.context).scrollToBottom();
    }
}
