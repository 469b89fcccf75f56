/*
 * Builds ValueAnimators with an accelerate-decelerate curve and routes frame updates, start and
 * end to one AnimatorCallback.
 */
package com.dalrinor.im2.utils;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 执行动画util
 *
 */

public class AnimatorUtils {
    /**
     * 动画回调
     */
    public static abstract class AnimatorCallback {
        /**
         * Empty defaults let subclasses override only the hooks they need.
         */
        public void onEnd() {
        }

        /**
         * Called on every frame; getAnimatedValue yields an Integer or a Float depending on which
         * factory built the animator.
         */
        public void onUpdate(ValueAnimator animator) {

        }

        public void onStart() {

        }
    }

    /**
     * Creates an int animator; the caller starts it.
     */
    public static ValueAnimator startIntAnimator(AnimatorCallback callback, long duration, int... parms) {
        if (parms == null) {
            throw new IllegalArgumentException("this method should be called with parms");
        }
        ValueAnimator animator = ValueAnimator.ofInt(parms);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Forwards each frame straight to the callback.
        animator.addUpdateListener(callback::onUpdate);
        // Only start and end reach the callback; the listener drops cancel and repeat.
        animator.addListener(new IntAnimatorListener(callback));
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Creates a float animator; the caller starts it.
     */
    public static ValueAnimator startFloatAnimator(AnimatorCallback callback, long duration, float... parms) {
        if (parms == null) {
            throw new IllegalArgumentException("this method should be called with parms");
        }
        // Same setup as startIntAnimator, but interpolating floats.
        ValueAnimator animator = ValueAnimator.ofFloat(parms);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(callback::onUpdate);
        animator.addListener(new FloatAnimatorListener(callback));
        animator.setDuration(duration);

        return animator;
    }
}
