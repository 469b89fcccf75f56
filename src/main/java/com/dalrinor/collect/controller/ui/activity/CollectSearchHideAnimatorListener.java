/*
 * Fades the collect panel using the animator value as its alpha, then sets it GONE when the
 * animation ends so it stops taking space and touches.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

import com.dalrinor.im2.utils.AnimatorUtils;

class CollectSearchHideAnimatorListener extends AnimatorUtils.AnimatorCallback {
    final CollectSearchActivity activity;

    CollectSearchHideAnimatorListener(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        super.onUpdate(animation);
        float ratio = (float) animation.getAnimatedValue();
        activity.collect_layout.setAlpha(ratio);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // GONE is applied after the base end handling has run.
        activity.collect_layout.setVisibility(View.GONE);
    }
}
