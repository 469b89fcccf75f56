/*
 * Per-frame callback that sets the back image's width to targetWidth scaled by the animated value.
 * Unlike SearchBarHideListener, it leaves the image's visibility unchanged when the run ends.
 */
package com.dalrinor.search.controller.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SearchBarWidthListener extends AnimatorUtils.AnimatorCallback {
    final GlobalSearchDialogFragment fragment;
    final int targetWidth;

    SearchBarWidthListener(GlobalSearchDialogFragment fragment, int targetWidth) {
        super();
        this.fragment = fragment;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        super.onUpdate(valueAnimator);
        ViewGroup.LayoutParams backlp = fragment.backImage.getLayoutParams();
        // For example, a targetWidth of 80 at value 0.5 gives 40; the int cast truncates toward
        // zero.
        backlp.width = (int) (targetWidth * (float) valueAnimator.getAnimatedValue());
        fragment.backImage.setLayoutParams(backlp);
    }
}
