/*
 * Locks scrolling on the ProductSelectBaseActivity while a hide animation runs. When the animation
 * ends, it removes the activity's background view from layout, unlocks scrolling and closes the
 * keyboard.
 */
package com.dalrinor.product.controller.ui.activity;

import android.animation.Animator;
import android.view.View;

class HideAnimationListener implements Animator.AnimatorListener {
    final ProductSelectBaseActivity activity;

    HideAnimationListener(ProductSelectBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.scrollLocked = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE frees the background's layout space, so it no longer covers the screen once hidden.
        this.activity.backgroundView.setVisibility(View.GONE);
        this.activity.scrollLocked = false;
        this.activity.hideKeyboard();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
