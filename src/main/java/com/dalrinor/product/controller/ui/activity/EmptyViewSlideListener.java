package com.dalrinor.product.controller.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The empty view slides in from the right when the search bar opens; it is shown as the slide
 * starts.
 */
class EmptyViewSlideListener extends AnimatorListenerAdapter {
    final ProductListNormalActivity activity;

    EmptyViewSlideListener(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
