/*
 * Listener on the top exit animator from exitWithAnimation. When the animator starts it marks the
 * helper as exiting, which blocks touches. When it ends it finishes the activity with no window
 * transition.
 */
package com.dalrinor.foundation.controller.activity;

import android.animation.Animator;

class HeaderExitAnimatorListener implements Animator.AnimatorListener {
    final BasicBarScrollHelper helper;

    HeaderExitAnimatorListener(BasicBarScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.exiting = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.activity.finish();
        helper.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
