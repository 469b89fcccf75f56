/*
 * Serves as an animation listener that, once an outgoing animation ends, swaps the container's
 * content for a single view and fades that view in. The start and repeat events are ignored.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class SwapViewAnimationListener implements Animation.AnimationListener {

    final DRPCustomerSearchActivity activity;
    final ViewGroup container;
    final View view;

    SwapViewAnimationListener(DRPCustomerSearchActivity activity, ViewGroup container, View view) {
        this.activity = activity;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // All existing children are removed first, so the container ends up holding only this
        // view. Adding a view that already has a parent would throw in Android.
        container.removeAllViews();
        container.addView(this.view);

        // Alpha goes from 0 to 1 over 200 ms, so the new view fades in after the old content has
        // finished animating out.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);

        view.startAnimation(alphaAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
