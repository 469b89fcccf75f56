package com.dalrinor.im2.utils;

import android.animation.Animator;

/**
 * Adapts Animator lifecycle events to an AnimatorCallback for float animators, passing on start
 * and end only.
 */
final class FloatAnimatorListener implements Animator.AnimatorListener {

    final AnimatorUtils.AnimatorCallback callback;

    FloatAnimatorListener(AnimatorUtils.AnimatorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.onEnd();
    }

    /**
     * Cancel is not forwarded, but Android calls onAnimationEnd after a cancel, so onEnd still
     * runs then.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
