/*
 * Static helpers that animate one View property (translationY, rotation or alpha) with an
 * ObjectAnimator, set its duration and start it at once. Only translateYWithListener attaches a
 * callback, wrapping it in DalrinorAnimatorListener, which forwards start and end events to the
 * two-method interface.
 */
package com.dalrinor.crm2.sale.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {
    /**
     * value holds the keyframes for translationY, and duration is in milliseconds as
     * ObjectAnimator expects; listener may be null because the wrapper checks it before each call.
     */
    public static void translateYWithListener(View view, int duration, float[] value, final DalrinorAnimationListenerAdapter listener) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", value);
        anim.setDuration(duration);
        anim.addListener(new DalrinorAnimatorListener(listener));
        anim.start();
    }

    public static void rotate(View view, int duration, float[] value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", value);
        anim.setDuration(duration);
        anim.start();
    }

    public static void translateY(View view, int duration, float[] value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", value);
        anim.setDuration(duration);
        anim.start();
    }

    public static void fade(View view, int duration, float[] value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", value);
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * Callback pair used through DalrinorAnimatorListener. Both methods must be implemented.
     */
    public interface DalrinorAnimationListenerAdapter {
        void onAnimationEnd();

        void onAnimationStart();
    }
}
