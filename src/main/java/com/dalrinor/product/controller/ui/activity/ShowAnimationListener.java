/*
 * The show-side counterpart of the hide listener. It locks scrolling on ProductSelectBaseActivity
 * and makes the background visible as the animation starts, then unlocks scrolling when it ends.
 */
package com.dalrinor.product.controller.ui.activity;

import android.animation.Animator;
import android.view.View;

class ShowAnimationListener implements Animator.AnimatorListener {
    final ProductSelectBaseActivity activity;

    ShowAnimationListener(ProductSelectBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.scrollLocked = true;
        // Made visible at the start, so the background is on screen for the whole animation.
        this.activity.backgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.scrollLocked = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
