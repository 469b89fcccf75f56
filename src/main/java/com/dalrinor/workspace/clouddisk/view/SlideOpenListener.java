package com.dalrinor.workspace.clouddisk.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

/**
 * Per-frame callback for the opening slide. It maps the animated fraction f to scroll x =
 * -offsetPx*f and to checkbox scale and alpha f, so the content moves to -offsetPx while the
 * checkbox grows in.
 */
class SlideOpenListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideRelativeLayout layout;

    SlideOpenListener(SlideRelativeLayout layout) {
        this.layout = layout;
    }

    @TargetApi(12)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        int pos = (int) (-layout.offsetPx * progress);
        layout.applySlideProgress(pos, progress);
    }
}
