package com.dalrinor.foundation.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-in: tells the helper's after listener, if one is set.
 */
class PositionCallback extends AnimatorListenerAdapter {

    final BarRestoreAnimatorListener listener;

    PositionCallback(BarRestoreAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener.helper.afterListener != null) {
            listener.helper.afterListener.afterActivityAnimator();
        }
    }
}
