/*
 * On each animation frame, copies the animator's current integer value into the target's layout
 * width and asks the parent to lay out again, so the target narrows as the value falls.
 */
package com.dalrinor.common.callback2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class WidthCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final View target , parent;
    WidthCollapseListener(View target, View parent) {
        this.target = target;
        this.parent = parent;
    }
    @Override public void onAnimationUpdate(ValueAnimator arg0) {
        // The cast assumes an integer animator, such as the ofInt one that animateWidth creates.
        int value = (Integer) arg0.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = value ;
        target.setLayoutParams(layoutParams);
        parent.requestLayout();
    }
}
