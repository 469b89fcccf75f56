/*
 * Second phase of the sheet's entry animation. animateBarIn attaches this listener to its 400ms
 * animator, and once that ends a further 200ms animator settles baseView at zero margins. The
 * helper supplies both the activity used for the dp conversion and the view being moved.
 */
package com.dalrinor.foundation.controller.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.foundation.utils.SizeUtils;

class BarRestoreAnimatorListener implements Animator.AnimatorListener{

    final BasicBarScrollHelper helper;

    BarRestoreAnimatorListener(BasicBarScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Moves the top margin from 24dp, where animateBarIn ends, to 0 over 200ms. bottomMargin
        // mirrors it so the sheet's height stays constant. PositionCallback is notified when this
        // phase ends.
        ValueAnimator innerAnimator = ValueAnimator.ofInt(SizeUtils.dp2px(helper.activity,24.0F), 0);
        innerAnimator.addUpdateListener(animation1 -> {
            int y = (int) animation1.getAnimatedValue();
            // Layout params are read again on every frame and set back, because changing the
            // margins alone does not lay the view out again.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) helper.baseView.getLayoutParams();
            marginLayoutParams.topMargin = y;
            marginLayoutParams.bottomMargin = -y;
            helper.baseView.setLayoutParams(marginLayoutParams);
        });
        innerAnimator.addListener(new PositionCallback(this));
        innerAnimator.setDuration(200).start();
    }

    /**
     * Start, cancel and repeat do nothing; by the Animator contract a cancelled first phase still
     * reaches onAnimationEnd and runs the second.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
