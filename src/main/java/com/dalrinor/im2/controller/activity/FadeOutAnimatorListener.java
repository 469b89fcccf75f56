package com.dalrinor.im2.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the big picture screen, without a window transition, once its page has faded out.
 */
class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final ShowBigPictureActivity activity;

    FadeOutAnimatorListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
