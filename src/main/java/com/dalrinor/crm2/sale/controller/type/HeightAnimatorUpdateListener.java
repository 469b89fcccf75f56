/*
 * Applies each animation frame's integer value as the height of the owner's headView. This lets a
 * ValueAnimator grow or shrink that view.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class HeightAnimatorUpdateListener extends AnimatorUtils.AnimatorCallback {

    final BizChanceHeadType owner;

    HeightAnimatorUpdateListener(BizChanceHeadType owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        // If headView has not been set, the frame is skipped.
        if (owner.headView != null) {
            ViewGroup.LayoutParams virtualViewParams = owner.headView.getLayoutParams();
            // The animator must yield Integer values, as from ValueAnimator.ofInt, or this cast
            // throws.
            virtualViewParams.height = (Integer) animation.getAnimatedValue();
            owner.headView.setLayoutParams(virtualViewParams);
        }
    }
}
