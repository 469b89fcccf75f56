package com.dalrinor.im2.utils.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import rx.functions.Action1;

/**
 * Hands the finished slide-out animation of ChatFileUtils.animateSlideOut to the caller's action.
 */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    private final Action1 action;

    SlideOutAnimatorListener(Action1 action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (action != null) {
            action.call(animation);
        }
    }
}
