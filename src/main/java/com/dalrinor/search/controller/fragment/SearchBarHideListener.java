/*
 * Animates the back image's width as targetWidth times the animated value, then hides the image
 * when the run ends.
 */
package com.dalrinor.search.controller.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SearchBarHideListener extends AnimatorUtils.AnimatorCallback {
    final GlobalSearchDialogFragment fragment;
    final int targetWidth;

    SearchBarHideListener(GlobalSearchDialogFragment fragment, int targetWidth) {
        super();
        this.fragment = fragment;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        super.onUpdate(valueAnimator);
        ViewGroup.LayoutParams backlp = fragment.backImage.getLayoutParams();
        // For example, a targetWidth of 120 at value 0.25 gives a width of 30. Whether it grows or
        // shrinks depends on the value range the caller sets.
        backlp.width = (int) (targetWidth * (float) valueAnimator.getAnimatedValue());
        fragment.backImage.setLayoutParams(backlp);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // GONE is set after the last frame, whatever the final width was.
        fragment.backImage.setVisibility(View.GONE);
    }
}
