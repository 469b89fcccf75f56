/*
 * Uses the animator's current float value directly as the collect panel's alpha, and leaves the
 * panel's visibility untouched when the animation ends.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.animation.ValueAnimator;

import com.dalrinor.im2.utils.AnimatorUtils;

class CollectSearchFadeAnimatorListener extends AnimatorUtils.AnimatorCallback {
    final CollectSearchActivity activity;

    CollectSearchFadeAnimatorListener(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        super.onUpdate(animation);
        float ratio = (float) animation.getAnimatedValue();
        activity.collect_layout.setAlpha(ratio);
    }
}
