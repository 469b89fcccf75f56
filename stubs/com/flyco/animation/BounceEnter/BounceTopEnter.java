// Stands in for FlycoAnimation's BounceTopEnter (FlycoAnimation_Lib, not served).
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Drops the view in from above with a small bounce. */
public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        float h = view.getResources().getDisplayMetrics().density * 250;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -h, 30, -10, 0));
    }
}
