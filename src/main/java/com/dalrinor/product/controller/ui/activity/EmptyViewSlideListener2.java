/*
 * Slides the activity's empty view in from the right once layout has given it a width. A 200 ms
 * animation moves its X translation from its full width down to zero. The listener then removes
 * itself, so the slide starts only once.
 */
package com.dalrinor.product.controller.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

class EmptyViewSlideListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductListNormalActivity activity;

    EmptyViewSlideListener2(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A width of zero means the view has not been measured yet. The listener stays registered
        // and tries again on the next layout pass.
        if (activity.emptyView.getWidth() > 0) {
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{activity.emptyView.getWidth(), 0});
            animator.addUpdateListener((animation) -> {
                int value = (Integer) animation.getAnimatedValue();
                activity.emptyView.setTranslationX((float) value);
            });
            animator.setDuration(200L);
            animator.start();
            activity.emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
