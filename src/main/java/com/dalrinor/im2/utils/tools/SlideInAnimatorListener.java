package com.dalrinor.im2.utils.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import rx.functions.Action1;

/**
 * Hands the finished slide-in animation of ChatFileUtils.animateSlideIn to the caller's action.
 */
class SlideInAnimatorListener extends AnimatorListenerAdapter {
    private final Action1 action;

    SlideInAnimatorListener(Action1 action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (action != null) {
            action.call(animation);
        }
    }
}
