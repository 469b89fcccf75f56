package com.dalrinor.product.controller.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-out of the empty view when the search bar closes: the view is put back in place,
 * and hidden if the reloaded list already has products. An empty list keeps the message that
 * fillResultList showed.
 */
class SearchExitAnimListener extends AnimatorListenerAdapter {
    final ProductListNormalActivity activity;

    SearchExitAnimListener(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.emptyView.setTranslationX(0);
        if (!activity.items.isEmpty()) {
            activity.hideEmptyView();
        }
    }
}
