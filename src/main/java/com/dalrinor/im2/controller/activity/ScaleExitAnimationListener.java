package com.dalrinor.im2.controller.activity;

import android.view.animation.Animation;

/**
 * Closes the big picture screen, without a window transition, once its page has shrunk away.
 */
class ScaleExitAnimationListener implements Animation.AnimationListener {
    final ShowBigPictureActivity activity;

    ScaleExitAnimationListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
