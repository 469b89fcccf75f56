/*
 * Animation callback that, on each frame, sets the owner's headView height to the animator's
 * current int value and reapplies the layout params so the view is laid out again. Frames are
 * skipped while no header is bound.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class HeightAnimatorListener extends AnimatorUtils.AnimatorCallback {

    final BizChanceHeadType holder;

    HeightAnimatorListener(BizChanceHeadType holder) {
        this.holder = holder;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        if (holder.headView != null) {
            ViewGroup.LayoutParams lp = holder.headView.getLayoutParams();
            lp.height = (Integer) animator.getAnimatedValue();
            holder.headView.setLayoutParams(lp);
        }
    }
}
