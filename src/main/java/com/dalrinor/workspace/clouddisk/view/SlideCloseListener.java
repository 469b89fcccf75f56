/*
 * Per-frame callback for the closing slide. It maps the animated fraction f to scroll x =
 * -offsetPx*(1-f) and to checkbox scale and alpha 1-f, so the content moves back to 0 while the
 * checkbox shrinks and fades.
 */
package com.dalrinor.workspace.clouddisk.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

class SlideCloseListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideRelativeLayout layout;

    SlideCloseListener(SlideRelativeLayout layout) {
        this.layout = layout;
    }

    @TargetApi(12)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        int pos = (int) (-layout.offsetPx * (1 - progress));
        layout.applySlideProgress(pos, 1 - progress);
    }
}
